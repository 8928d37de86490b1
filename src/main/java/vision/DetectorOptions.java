package vision;

/** The caller's detector options. */
public class DetectorOptions {
}
