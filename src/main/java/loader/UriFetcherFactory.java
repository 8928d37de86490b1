/*
 * Opens a data fetcher for one Uri.
 */
package loader;

import android.net.Uri;

public interface UriFetcherFactory {
    com.bumptech.glide.load.data.e_2 openUriDataFetcher(Uri uri);
}
