/*
 * Sends the open-settings intent and then the camera-permission-error close intent, in that order,
 * on each call.
 */
package com.torletor.platform.rate.rateorder.ui

import com.torletor.platform.rate.rateorder.intent.RateOrderIntent

internal class OpenSettingsAction(
    private val function: (RateOrderIntent) -> Unit
) : () -> Unit {
    override fun invoke() {
        function(RateOrderIntent.OpenSettings)
        function(RateOrderIntent.CameraPermissionErrorClose)
    }
}
