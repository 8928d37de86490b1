package app.option

/** A source of options. */
class OptionSource
