package webview

/** A compat web-view client whose calls go to its api. */
class CompatClientProxy(@JvmField val api: ClientApi)
