package extractor;

/** The load of one media chunk. */
public class ChunkLoadable implements upstream.Loadable {
}
