/*
 * Single-method source of a detector configuration through buildConfig.
 */
package vision;

public interface DetectorConfigProvider {
    config.DetectorConfig buildConfig();
}
