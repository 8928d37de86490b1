package app.bridge;

/** The owner of a chunk load. */
public class LoadOwner {
}
