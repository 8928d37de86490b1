/*
 * Only the Resources constructor sets resources, and buildFetcher tests it for null. Each instance
 * therefore serves one model kind: an Integer id or an asset Uri string.
 */
package loader;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;

/** Loads a resource id through its android.resource Uri, or a file:///android_asset/ Uri through the asset factory. */
public class AssetResourceLoader implements ModelLoader {
    private Resources resources;
    private ModelLoader uriLoader;
    private AssetManager assetManager;
    private AssetFetcherFactory assetFactory;

    public AssetResourceLoader(Resources resources, ModelLoader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    /**
     * Leaves resources null, which sends every model down the asset branch.
     */
    public AssetResourceLoader(int mode, AssetManager assetManager, AssetFetcherFactory assetFactory) {
        this.assetManager = assetManager;
        this.assetFactory = assetFactory;
    }

    @Override
    public com.bumptech.glide.load.data.e_2 buildFetcher(Object model) {
        if (resources != null) {
            int id = (Integer) model;
            return uriLoader.buildFetcher(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(id)
                    + '/' + resources.getResourceTypeName(id) + '/' + resources.getResourceEntryName(id)));
        }
        // The model's string form must begin with the asset prefix, since only the prefix length
        // is dropped.
        return assetFactory.createAssetFetcher(assetManager, model.toString().substring("file:///android_asset/".length()));
    }
}
