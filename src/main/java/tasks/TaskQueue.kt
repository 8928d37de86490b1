/*
 * Identifies a queue by name alone; it holds no tasks itself.
 */
package tasks

class TaskQueue(@JvmField val name: String)
