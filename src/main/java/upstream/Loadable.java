package upstream;

/** Something a TaskLoader loads. */
public interface Loadable {
}
