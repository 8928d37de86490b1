/*
 * Casts the model to Uri and lets the factory open it; any other model type throws
 * ClassCastException.
 */
package loader;

import android.net.Uri;

public class UriLoader implements ModelLoader {
    private final UriFetcherFactory factory;

    public UriLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }

    @Override
    public com.bumptech.glide.load.data.e_2 buildFetcher(Object model) {
        return factory.openUriDataFetcher((Uri) model);
    }
}
