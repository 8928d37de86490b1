/*
 * One callback that takes the exception of a failed load.
 */
package callback

interface SourceHolder {
    fun onLoadError(exception: Exception)
}
