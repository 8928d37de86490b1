/*
 * Two worker states, idle or running, with no further data.
 */
package executor

enum class WorkerState { IDLE, RUNNING }
