/*
 * Runnable that asks a view for focus and, only when focus is granted, tells the input method
 * manager to show the soft keyboard for that view implicitly.
 */
package spay.payment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class SoftInputRequester implements Runnable {
    public final View anchorView;
    public final View focusView;

    public SoftInputRequester(View view, View view2) {
        this.anchorView = view;
        this.focusView = view2;
    }

    @Override
    public final void run() {
        View view = this.focusView;
        view.getClass();
        // The context used to look up the system service comes from the anchor view, not from the
        // view being focused.
        Context context = this.anchorView.getContext();
        context.getClass();
        if (view.requestFocus()) {
            Object systemService = context.getSystemService("input_method");
            systemService.getClass();
            ((InputMethodManager) systemService).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
