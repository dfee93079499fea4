package com.torletor.platform.auth.phone.ui

import com.lansatec.core.ui.tools.action.SafeClick
import com.torletor.platform.auth.phone.intent.EnterPhoneIntent

internal class EnterPhoneSubmit(
    private val onIntent: (EnterPhoneIntent) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Ignores repeated clicks within one second of the last accepted one
        if (System.currentTimeMillis() - SafeClick.lastClick > 1000L) {
            onIntent(EnterPhoneIntent.Submit)
            // SafeClick.lastClick is global, so any accepted SafeClick click also blocks submit
            // for one second.
            SafeClick.lastClick = System.currentTimeMillis()
        }
    }
}
