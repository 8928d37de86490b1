/*
 * Both functions are stateless: settings go into the builder's map, and the cleaned text is
 * returned.
 */
package app.webvtt

/** Parses WebVTT cue settings and cue text. */
object WebvttParser {
    /** Stores each "name:value" setting, e.g. "line:0 align:start". */
    @JvmStatic
    fun parseCueSettings(settings: String, builder: CueInfoBuilder) {
        for (setting in settings.split(Regex("\\s+"))) {
            val colon = setting.indexOf(':')
            // Tokens with no colon, or with the colon first, are skipped. A repeated name keeps
            // its last value.
            if (colon > 0) builder.settings[setting.substring(0, colon)] = setting.substring(colon + 1)
        }
    }

    /** Drops the markup tags and unescapes the character references. */
    @JvmStatic
    fun parseCueText(id: String?, styles: List<Any?>, markup: String): CharSequence =
        markup.replace(Regex("<[^>]*>"), "").replace("&lt;", "<").replace("&gt;", ">")
            .replace("&nbsp;", " ").replace("&amp;", "&")
}
