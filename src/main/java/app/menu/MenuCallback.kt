/*
 * Callbacks for item selection and for mode changes; both accept a null menu.
 */
package app.menu

import android.view.MenuItem

/** Callbacks of a menu. */
interface MenuCallback {
    fun onMenuItemSelected(menu: MenuModel?, item: MenuItem?): Boolean

    fun onMenuModeChange(menu: MenuModel?)
}
