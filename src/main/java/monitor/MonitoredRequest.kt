package monitor

/** A request being watched. */
class MonitoredRequest
