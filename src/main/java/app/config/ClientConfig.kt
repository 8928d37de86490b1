package app.config

import app.content.ContentPayload
import app.option.OptionSource

/** Four option sources, two config values and a content payload. */
class ClientConfig(
    @JvmField val first: OptionSource?, @JvmField val second: OptionSource?, @JvmField val third: OptionSource?,
    @JvmField val fourth: OptionSource?, @JvmField val fifth: ConfigValue?, @JvmField val sixth: ConfigValue?,
    @JvmField val payload: ContentPayload?
)
