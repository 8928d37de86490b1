/*
 * One method turning any model object into a fetcher.
 */
package loader;

/** Turns a model into a fetcher for its data. */
public interface ModelLoader {
    com.bumptech.glide.load.data.e_2 buildFetcher(Object model);
}
