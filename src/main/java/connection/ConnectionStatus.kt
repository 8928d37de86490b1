/*
 * An immutable holder of one integer status code.
 */
package connection

class ConnectionStatus(@JvmField val code: Int)
