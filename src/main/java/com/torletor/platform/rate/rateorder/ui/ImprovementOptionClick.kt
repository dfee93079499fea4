/*
 * Turns a tap on an improvement checkbox into an ImprovementOptionChanged intent carrying that
 * row's feedback option.
 */
package com.torletor.platform.rate.rateorder.ui

import com.torletor.platform.rate.rateorder.intent.RateOrderIntent
import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState

private class ImprovementOptionClick(
    private val onIntent: (RateOrderIntent) -> Unit,
    private val checkbox: RateOrderViewState.CheckboxViewState
) : () -> Unit {
    override fun invoke() {
        // Only the option is sent, not the new checked value, so what the change does to the state
        // is left to whoever receives the intent.
        onIntent(RateOrderIntent.ImprovementOptionChanged(checkbox.feedbackOption))
    }
}
