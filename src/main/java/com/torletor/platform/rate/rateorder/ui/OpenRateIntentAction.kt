/*
 * Wraps an intent handler so that a call with no arguments sends RateOrderIntent.OpenRate to it.
 */
package com.torletor.platform.rate.rateorder.ui

import com.torletor.platform.rate.rateorder.intent.RateOrderIntent

class OpenRateIntentAction(

    val onIntent: Function1<Any, Unit>,
) : Function0<Unit> {
    override fun invoke() {
        this.onIntent.invoke(RateOrderIntent.OpenRate)
    }
}
