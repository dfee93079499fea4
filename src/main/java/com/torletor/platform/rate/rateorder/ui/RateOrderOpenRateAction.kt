/*
 * Holds the view model directly, so a call with no arguments sends RateOrderIntent.OpenRate to
 * accept without going through a separate handler.
 */
package com.torletor.platform.rate.rateorder.ui

import com.torletor.platform.rate.rateorder.RateOrderViewModel
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent

internal class RateOrderOpenRateAction(
    val model: RateOrderViewModel,
) : Function0<Unit> {
    override fun invoke() {
        this.model.accept(RateOrderIntent.OpenRate)
    }
}
