package app.core

/** Holds one value. */
class ValueHolder(@JvmField var value: Any?)
