/*
 * A single-method callback, so a lambda can implement it.
 */
package media

import source.LoadInfo

/** Told of a media load event of a period of a window. */
fun interface MediaEventListener {
    fun onEvent(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo?)
}
