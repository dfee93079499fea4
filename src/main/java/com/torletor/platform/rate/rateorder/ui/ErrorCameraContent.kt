/*
 * Captures the intent sink so the camera error view can be passed as an object and composed later.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent

internal class ErrorCameraContent(
    private val function: (RateOrderIntent) -> Unit
) {
    @Composable
    operator fun invoke() = ErrorCamera(function)
}
