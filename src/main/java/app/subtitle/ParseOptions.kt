package app.subtitle

/** Options for parsing a sample. */
class ParseOptions
