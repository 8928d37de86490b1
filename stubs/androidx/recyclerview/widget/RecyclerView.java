// Stand-in for androidx.recyclerview.widget.RecyclerView: only its item animator (obfuscated field y).
package androidx.recyclerview.widget;

public class RecyclerView {
    public DefaultItemAnimator y;
}
