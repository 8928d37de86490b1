package gate

/** A gate that is open or shut. */
class Gate(@JvmField var open: Boolean)
