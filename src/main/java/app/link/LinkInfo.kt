package app.link

/** A titled URL. */
data class LinkInfo(val title: String?, val url: String?)
