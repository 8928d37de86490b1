// Stand-in for Flutter's obfuscated accessibility message handler a_2; a is its AccessibilityBridge (p_2).
package io.flutter.view;

public class a_2 {
    public final Object a;

    public a_2(Object a) {
        this.a = a;
    }
}
