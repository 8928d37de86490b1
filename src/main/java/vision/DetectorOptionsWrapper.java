/*
 * Casts the holder's value to DetectorOptions once, at construction; any other non-null type fails
 * there with ClassCastException.
 */
package vision;

/** Holds the detector options taken from the holder's slot. */
public class DetectorOptionsWrapper {
    public final DetectorOptions options;

    public DetectorOptionsWrapper(com.amap.api.mapcore.util.L0_2 holder) {
        this.options = (DetectorOptions) holder.a;
    }
}
