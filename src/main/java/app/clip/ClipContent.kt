package app.clip

import android.content.ClipDescription
import android.net.Uri

/** Content URI with its description and link URI. */
class ClipContent(@JvmField val contentUri: Uri, @JvmField val description: ClipDescription, @JvmField val linkUri: Uri?)
