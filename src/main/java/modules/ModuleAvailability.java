/*
 * isBundled looks up the bundled scanner creator class by name and reports whether the class
 * loader finds it, initializing the class when found.
 */
package modules;

public class ModuleAvailability {
    // The bundled (thick) model ships its creator class inside the app.
    public static boolean isBundled() {
        try {
            Class.forName("com.google.mlkit.vision.barcode.bundled.internal.ThickBarcodeScannerCreator");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
