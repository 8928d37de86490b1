// Stand-in for androidx's obfuscated MenuProvider M_2: asked, in turn, to handle a selected menu item.
package androidx.fragment.app;

import android.view.MenuItem;

public interface M_2 {
    boolean onMenuItemSelected(MenuItem item);
}
