/*
 * Holds one untyped dispatcher reference and has no behaviour of its own.
 */
package sync

class SyncClient(@JvmField val dispatcher: Any)
