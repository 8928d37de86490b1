// Stand-in for an obfuscated lambda class d_2 (a reply callback); a is which of its bodies it runs.
package kotlinx.coroutines;

public class d_2 {
    public final int a;

    public d_2(int a) {
        this.a = a;
    }
}
