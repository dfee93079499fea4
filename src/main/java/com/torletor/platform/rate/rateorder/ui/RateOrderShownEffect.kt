/*
 * Sends the Shown intent once through the given callback on each call.
 */
package com.torletor.platform.rate.rateorder.ui

import com.torletor.platform.rate.rateorder.intent.RateOrderIntent

internal fun rateOrderShownEffect(effect: (RateOrderIntent) -> Unit) {
    effect(RateOrderIntent.Shown)
}
