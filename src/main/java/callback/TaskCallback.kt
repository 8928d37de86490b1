/*
 * An immutable pair of a sync client and an integer id.
 */
package callback

import sync.SyncClient

class TaskCallback(@JvmField val client: SyncClient, @JvmField val id: Int)
