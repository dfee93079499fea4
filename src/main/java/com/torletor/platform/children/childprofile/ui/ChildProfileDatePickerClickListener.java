/*
 * Adapts a Kotlin no-argument callback to a view click listener; each click invokes the callback
 * once, and the clicked view is ignored.
 */
package com.torletor.platform.children.childprofile.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ChildProfileDatePickerClickListener implements View.OnClickListener {
    public final Function0 function;

    public ChildProfileDatePickerClickListener(Function0 function) {
        this.function = function;
    }

    @Override
    public final void onClick(View v) {
        this.function.invoke();
    }
}
