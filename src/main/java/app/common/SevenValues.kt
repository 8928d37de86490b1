package app.common

/** Seven values in order. */
data class SevenValues(
    val first: Any?, val second: Any?, val third: Any?, val fourth: Any?,
    val fifth: Any?, val sixth: Any?, val seventh: Any?
)
