/*
 * No-argument callback that sends one camera-permission-error close intent to the wrapped function
 * per call.
 */
package com.torletor.platform.rate.rateorder.ui

import com.torletor.platform.rate.rateorder.intent.RateOrderIntent

internal class CameraPermissionErrorCloseAction(
    private val function: (RateOrderIntent) -> Unit
) : () -> Unit {
    override fun invoke() {
        function(RateOrderIntent.CameraPermissionErrorClose)
    }
}
