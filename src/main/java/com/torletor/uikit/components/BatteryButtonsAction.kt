package com.torletor.uikit.components

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.catalog.filterparameters.intent.FilterParametersIntent

private class BatteryButtonsAction(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : () -> Unit {

    // Kind 0 forwards a custom quantity click; any other kind hides the keyboard and sends a back intent.
    override fun invoke() {
        // For kind 0, first must be a CustomQtyButtonListener and second a String. Otherwise first
        // must be a controller or null. A mismatch fails only when invoked.
        if (kind == 0) {
            val listener = first as BatteryButtons.CustomQtyButtonListener
            listener.onClick(second as String)
        } else {
            val controller = first as SoftwareKeyboardController?
            val onIntent = second as (FilterParametersIntent) -> Unit
            // A null controller skips hiding, but Back is still sent.
            controller?.hide()
            onIntent.invoke(FilterParametersIntent.Back)
        }
    }
}
