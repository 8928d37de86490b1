package media

/** Names one media period. */
class PeriodId
