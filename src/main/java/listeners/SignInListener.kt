/*
 * Declares no members; it only marks implementing types.
 */
package listeners

interface SignInListener
