package listener

/** Listens to a monitored request. */
interface RequestListener
