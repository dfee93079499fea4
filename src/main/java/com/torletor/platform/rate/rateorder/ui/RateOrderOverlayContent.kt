/*
 * Wraps `HandleOverlay` as a composable lambda, bound to the view state captured at construction.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState

internal class RateOrderOverlayContent(
    private val viewState: RateOrderViewState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        HandleOverlay(viewState)
    }
}
