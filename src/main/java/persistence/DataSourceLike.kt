/*
 * One function from a source to a result, both untyped and nullable.
 */
package persistence

/** One step of work applied to a source such as a database. */
fun interface DataSourceLike {
    fun apply(source: Any?): Any?
}
