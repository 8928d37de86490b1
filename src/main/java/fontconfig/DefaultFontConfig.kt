/*
 * create returns a config only when the package manager resolves the provider authority. It then
 * wires a FontMetadataLoader to the content resolver and to the emoji path under that authority.
 */
package fontconfig

import android.content.Context
import android.net.Uri
import app.task.FontMetadataLoader

/** The emoji font config of the device's font provider. */
class DefaultFontConfig(@JvmField val loader: FontMetadataLoader) {
    companion object {
        const val AUTHORITY = "com.google.android.gms.fonts"

        /** Null when no app provides [AUTHORITY]. */
        @JvmStatic
        fun create(context: Context): DefaultFontConfig? {
            context.packageManager.resolveContentProvider(AUTHORITY, 0) ?: return null
            return DefaultFontConfig(FontMetadataLoader(context.contentResolver, Uri.parse("content://$AUTHORITY/emoji")))
        }
    }
}
