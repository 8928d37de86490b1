/*
 * Makes a fetcher for a path inside the given asset manager.
 */
package loader;

import android.content.res.AssetManager;

public interface AssetFetcherFactory {
    com.bumptech.glide.load.data.e_2 createAssetFetcher(AssetManager assetManager, String path);
}
