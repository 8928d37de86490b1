/*
 * Builds an error naming the iterator's next item, consuming that item.
 */
package errors

object IterationErrors {
    fun fromNext(iterator: Iterator<*>): Throwable = IllegalStateException("Unhandled pending item: " + iterator.next())
}
