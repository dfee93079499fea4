/*
 * Wraps `RateOrderSendButton` as a composable lambda. It passes the shared `commentOpen` state
 * object, so the button sees the current comment-open flag each time it composes.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent
import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState

internal class RateOrderSendButtonContent(
    private val commentOpen: MutableState<Boolean>,
    private val viewState: RateOrderViewState,
    private val onIntent: (RateOrderIntent) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RateOrderSendButton(commentOpen, viewState, onIntent)
    }
}
