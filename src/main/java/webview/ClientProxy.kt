package webview

/** A web-view client whose calls go to its api. */
class ClientProxy(@JvmField val api: ClientApi)
