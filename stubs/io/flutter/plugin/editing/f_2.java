// Stand-in for Flutter's obfuscated SpellCheckPlugin f_2: takes one pending spell-check request at a time.
package io.flutter.plugin.editing;

public class f_2 {
    public results.ReplyResult pendingResult;
    public String locale;
    public String text;

    public void a(String locale, String text, results.ReplyResult result) {
        if (pendingResult != null) {
            // Throws; Flutter's plugin instead replies with an error.
            throw new IllegalStateException("Previous spell check request still pending.");
        }
        pendingResult = result;
        this.locale = locale;
        this.text = text;
    }
}
