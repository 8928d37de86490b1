package app.config

/** A configuration value. */
class ConfigValue
