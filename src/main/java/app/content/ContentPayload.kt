package app.content

import android.content.ClipDescription
import android.net.Uri

/** Content URI with its description, link URI, flags and ownership. */
class ContentPayload(
    @JvmField val contentUri: Uri,
    @JvmField val description: ClipDescription,
    @JvmField val linkUri: Uri?,
    @JvmField val flags: Int,
    @JvmField val owned: Boolean
)
