/*
 * Runnable bound to one view and an action code; every code other than 29 makes run do nothing.
 */
package ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** A task run on a view; 29 shows the soft keyboard for it. */
public class ViewTask implements Runnable {
    public final View view;
    public final int code;

    public ViewTask(View view, int code) {
        this.view = view;
        this.code = code;
    }

    @Override
    public void run() {
        // Flags 0 asks for a plain show with no extra behaviour.
        if (code == 29) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
        }
    }
}
