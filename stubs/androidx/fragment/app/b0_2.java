// Stand-in for androidx.fragment's obfuscated b0_2: a holds the platform transition implementation.
package androidx.fragment.app;

public class b0_2 {
    public static Object a;
}
