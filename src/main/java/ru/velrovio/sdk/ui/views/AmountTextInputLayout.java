package ru.velrovio.sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Input layout of the tip amount field, inflated from fragment_payment_info.
 */
public class AmountTextInputLayout extends TextInputLayout {

    public AmountTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
