/*
 * Each call sends `OpenSettings` and then `CameraPermissionErrorClose`, in that order, through the
 * same intent callback.
 */
package com.torletor.platform.rate.rateorder.ui

import com.torletor.platform.rate.rateorder.intent.RateOrderIntent

internal class RateOrderOpenSettingsAction(
    private val onIntent: (RateOrderIntent) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onIntent(RateOrderIntent.OpenSettings)
        onIntent(RateOrderIntent.CameraPermissionErrorClose)
    }
}
