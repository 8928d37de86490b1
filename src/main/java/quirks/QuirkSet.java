/*
 * Finds a device quirk by class: get scans the list in order and returns the first instance of
 * that class or a subclass, else null.
 */
package quirks;

import java.util.List;

/** The quirks that apply to a device. */
public class QuirkSet {
    private final List quirks;

    public QuirkSet(List quirks) {
        this.quirks = quirks;
    }

    public Object get(Class quirkClass) {
        for (Object quirk : quirks) {
            if (quirkClass.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
