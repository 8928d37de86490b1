/*
 * Makes a loader, and gets the registry so it can build other loaders.
 */
package loader;

public interface ModelLoaderFactory {
    ModelLoader createModelLoader(MultiModelLoaderFactory registry);
}
