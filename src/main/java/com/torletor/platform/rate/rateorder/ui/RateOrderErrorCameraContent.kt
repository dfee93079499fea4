/*
 * Wraps `ErrorCamera` as a composable lambda, handing it the intent callback captured at
 * construction.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent

internal class RateOrderErrorCameraContent(
    private val onIntent: (RateOrderIntent) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ErrorCamera(onIntent)
    }
}
