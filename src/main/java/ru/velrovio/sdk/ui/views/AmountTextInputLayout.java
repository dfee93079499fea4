package ru.velrovio.sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

public class AmountTextInputLayout extends TextInputLayout {

    public AmountTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
