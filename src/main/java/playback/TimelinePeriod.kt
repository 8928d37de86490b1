package playback

/** A period of a timeline. */
class TimelinePeriod
