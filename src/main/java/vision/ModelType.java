/*
 * Two model variants, declared thick first and thin second.
 */
package vision;

public enum ModelType {
    TYPE_THICK,
    TYPE_THIN
}
