package app.connection

/** A route to a host and port. */
data class ConnectionRoute(val host: String, val port: Int)
