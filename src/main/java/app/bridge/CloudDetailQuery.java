/*
 * An immutable pair of strings, the layer id and the item id, both fixed at construction.
 */
package app.bridge;

/** Looks up one item of a cloud layer by its id. */
public class CloudDetailQuery {
    public final String layerId;
    public final String id;

    public CloudDetailQuery(String layerId, String id) {
        this.layerId = layerId;
        this.id = id;
    }
}
