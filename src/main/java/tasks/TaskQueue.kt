package tasks

class TaskQueue(@JvmField val runner: TaskRunner, @JvmField val name: String)
