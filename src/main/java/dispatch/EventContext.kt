package dispatch

import media.PeriodId

/** Where a media event happened: window index and period. */
class EventContext(@JvmField val windowIndex: Int, @JvmField val periodId: PeriodId?)
