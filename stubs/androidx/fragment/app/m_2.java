// Stand-in for androidx.fragment's obfuscated m_2 (a back-stack record): o tells whether it pops.
package androidx.fragment.app;

public class m_2 {
    public boolean o;
}
