/*
 * Holds one mutable handler reference, null until something assigns it.
 */
package spellcheck;

/** The spell-check channel and the handler its calls go to. */
public class SpellCheckChannel {
    public io.flutter.plugin.editing.f_2 handler;
}
