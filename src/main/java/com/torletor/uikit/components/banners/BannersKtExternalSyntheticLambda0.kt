package com.torletor.uikit.components.banners

import androidx.compose.ui.geometry.Offset

// Shared no-op callback; classId selects the argument type it accepts.
class BannersKtExternalSyntheticLambda0(private val classId: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (classId) {
            // Only the cast runs, so a value of the wrong type throws ClassCastException.
            0 -> value as String
            else -> value as Offset?
        }
    }
}
