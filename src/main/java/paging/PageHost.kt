/*
 * Wraps the given session in a holder made at construction.
 */
package paging

/** Holds the paging session it shows. */
class PageHost(session: Any) {
    @JvmField val sessionHolder = SessionHolder(session)

    class SessionHolder(@JvmField val session: Any)
}
