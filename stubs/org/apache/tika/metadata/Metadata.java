// Stand-in for Tika's Metadata: values by name.
package org.apache.tika.metadata;

import java.util.HashMap;
import java.util.Map;

public class Metadata {
    public final Map<String, String> values = new HashMap<>();
}
