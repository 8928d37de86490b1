// Stand-in for androidx.lifecycle.LiveData (obfuscated C_2): lock a, pending value f, NOT_SET marker k, setValue k(Object).
package androidx.lifecycle;

public class C_2 {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;
    public Object value = k;
    public int version;

    public void k(Object value) {
        this.value = value;
        version++;
    }
}
