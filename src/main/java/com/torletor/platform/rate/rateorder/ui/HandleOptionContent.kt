/*
 * Wraps HandleOption as a composable lambda bound to one view state and intent callback, so it can
 * be passed as slot content.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent
import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState

private class HandleOptionContent(
    private val state: RateOrderViewState,
    private val onIntent: (RateOrderIntent) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        HandleOption(state, onIntent)
    }
}
