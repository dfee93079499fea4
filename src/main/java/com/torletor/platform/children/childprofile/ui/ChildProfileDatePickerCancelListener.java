/*
 * Adapts a Kotlin no-argument callback to a dialog cancel listener, so each cancel of the dialog
 * runs the callback once and ignores the dialog argument.
 */
package com.torletor.platform.children.childprofile.ui;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class ChildProfileDatePickerCancelListener implements DialogInterface.OnCancelListener {
    public final Function0 function;

    public ChildProfileDatePickerCancelListener(Function0 function) {
        this.function = function;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.function.invoke();
    }
}
