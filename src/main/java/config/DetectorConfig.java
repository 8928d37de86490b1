/*
 * Copies a builder's model type and options alongside flags, so reassigning builder fields later
 * leaves an already built config unchanged.
 */
package config;

/** A built detector configuration. */
public class DetectorConfig {
    public final vision.ModelType modelType;
    public final vision.DetectorOptionsWrapper options;
    public final int flags;

    public DetectorConfig(detector.DetectorConfigBuilder builder, int flags) {
        this.modelType = builder.modelType;
        this.options = builder.options;
        this.flags = flags;
    }
}
