/*
 * Holds one untyped owner reference and has no behaviour.
 */
package support

class MapRequest(@JvmField val owner: Any)
