/*
 * Two mutable untyped slots, both nullable.
 */
package holder

class PairHolder(@JvmField var first: Any?, @JvmField var second: Any?)
