// Stand-in for appcompat's ActionMenuView: its menu-builder callback (t) and item-click listener (y), whose value is the Toolbar.
package androidx.appcompat.widget;

public class ActionMenuView {
    public MenuBuilderCallback t;
    public ItemClickListener y;

    public interface MenuBuilderCallback {
        void onMenuModeChange(Object menu);
    }

    public static class ItemClickListener {
        public Object value;

        public ItemClickListener(Object value) {
            this.value = value;
        }
    }
}
