/*
 * Holds one untyped connection reference and has no behaviour of its own.
 */
package signin

class SignOutCallback(@JvmField val connection: Any)
