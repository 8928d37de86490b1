/*
 * Floor lookup by binary search over an ascending LongArray.
 */
package util

import java.util.Arrays

object ArraySearch {
    /** The last index whose value is at most value (the first of equal values); 0 at least when stayInBounds. */
    @JvmStatic
    fun floorIndex(array: LongArray, value: Long, stayInBounds: Boolean): Int {
        var index = Arrays.binarySearch(array, value)
        if (index < 0) {
            // A miss returns -p-1 for insertion point p, so this gives p-1: 25 in [10, 20, 30]
            // gives -3, then 1.
            index = -(index + 2)
        } else {
            while (index > 0 && array[index - 1] == value) index--
        }
        return if (stayInBounds) maxOf(0, index) else index
    }
}
