package app.result

/** A latitude and longitude. */
data class GeoPoint(val latitude: Double, val longitude: Double)
