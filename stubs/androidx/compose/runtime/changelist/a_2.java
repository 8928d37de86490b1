// Stand-in for androidx.compose.runtime.changelist's obfuscated a_2: e(int, Object) builds an index error.
package androidx.compose.runtime.changelist;

public class a_2 {
    public static Throwable e(int index, Object value) {
        return new IndexOutOfBoundsException("Index " + index + " in " + value);
    }
}
