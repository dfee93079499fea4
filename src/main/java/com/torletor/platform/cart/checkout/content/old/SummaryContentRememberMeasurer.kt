package com.torletor.platform.cart.checkout.content.old

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.compose.Measurer2

internal object SummaryContentRememberMeasurer {

    // Creates a new measurer and stores it as the composer's remembered value
    fun rememberMeasurer(density: Density, composer: Composer): Measurer2 {
        // Always builds a new measurer for the given density and replaces the slot's previous
        // value.
        val measurer = Measurer2(density)
        composer.updateRememberedValue(measurer)
        return measurer
    }
}
