package state

/** A switch read when work runs. */
class ConditionalState(@JvmField var enabled: Boolean)
