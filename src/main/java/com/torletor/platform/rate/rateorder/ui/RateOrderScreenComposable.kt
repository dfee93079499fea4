/*
 * Lets the composition runtime run RateOrderScreen again for the held view model.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.torletor.platform.rate.rateorder.RateOrderViewModel

class RateOrderScreenComposable(
    val model: RateOrderViewModel,
    flags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Both the constructor flags and the incoming changed value are ignored.
        // updateChangedFlags(1) forces recomposition every time.
        com.torletor.platform.rate.rateorder.ui.RateOrderScreen(this.model, composer, updateChangedFlags(1))
    }
}
