/*
 * Binds the scrollable body's modifier, state, intent callback and checked flag into a no-argument
 * composable lambda.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent
import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState

private class RateOrderScrollableBodyContent(
    private val state: RateOrderViewState,
    private val onIntent: (RateOrderIntent) -> Unit,
    private val checkedState: MutableState<Boolean>,
    private val modifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The arguments are positional, so they must stay in RateOrderScrollableBody's parameter
        // order: modifier, state, onIntent, checkedState.
        RateOrderScrollableBody(
            modifier,
            state,
            onIntent,
            checkedState
        )
    }
}
