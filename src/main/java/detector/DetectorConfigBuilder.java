/*
 * Mutable model type and options, null until set, copied by DetectorConfig.
 */
package detector;

public class DetectorConfigBuilder {
    public vision.ModelType modelType;
    public vision.DetectorOptionsWrapper options;
}
