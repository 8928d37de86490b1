/*
 * Gets the font's bytes on success or the throwable on failure.
 */
package emoji

/** Told how loading the emoji font ended. */
interface LoaderCallback {
    fun onLoaded(font: ByteArray)
    fun onFailed(throwable: Throwable)
}
