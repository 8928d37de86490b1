// Stand-in for androidx.fragment's obfuscated n0_2 (a fragment container transition): c is its fragment.
package androidx.fragment.app;

public class n0_2 {
    public Fragment c;
}
