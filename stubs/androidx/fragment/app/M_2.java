// Stand-in for androidx's obfuscated MenuProvider M_2.
package androidx.fragment.app;

public interface M_2 {
}
