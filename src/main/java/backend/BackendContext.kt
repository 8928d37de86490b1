package backend

import priority.Priority

/** The backend a transport sends to, and at which priority. */
class BackendContext(@JvmField val backendName: String, @JvmField val priority: Priority)
