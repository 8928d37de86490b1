/*
 * Keys factories by a list of model and data class, which compares by element. Appending a pair
 * again replaces it, and building an unregistered pair throws NullPointerException.
 */
package loader;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The registry of loader factories by model and data class. */
public class MultiModelLoaderFactory {
    private final Map<List<Class>, ModelLoaderFactory> factories = new HashMap<>();

    public void append(Class modelClass, Class dataClass, ModelLoaderFactory factory) {
        factories.put(Arrays.asList(modelClass, dataClass), factory);
    }

    public ModelLoader build(Class modelClass, Class dataClass) {
        return factories.get(Arrays.asList(modelClass, dataClass)).createModelLoader(this);
    }
}
