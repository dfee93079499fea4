/*
 * Binds the rate-order view state, with no intent sink, for a later HandleOverlay composition.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState

internal class HandleOverlayContent(
    private val state: RateOrderViewState
) {
    @Composable
    operator fun invoke() = HandleOverlay(state)
}
