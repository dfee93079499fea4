/*
 * Passes any intent object to the view model's accept method.
 */
package com.torletor.platform.rate.rateorder.ui

import com.torletor.platform.rate.rateorder.RateOrderViewModel
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent

internal class RateOrderIntentSender(
    val model: RateOrderViewModel,
) : Function1<Any, Unit> {
    override fun invoke(intent: Any) {
        // The cast throws ClassCastException for anything that is not a RateOrderIntent.
        this.model.accept(intent as RateOrderIntent)
    }
}
