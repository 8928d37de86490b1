/*
 * A mutable finished flag and load owner, false and null until set.
 */
package extractor;

/** Holds the chunk being loaded and whether loading finished. */
public class ChunkHolder {
    public boolean finished;
    public app.bridge.LoadOwner owner;
}
