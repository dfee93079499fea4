/*
 * Turns a checkbox change into an improvement-option intent for the captured checkbox state.
 */
package com.torletor.platform.rate.rateorder.ui

import com.torletor.platform.rate.rateorder.intent.RateOrderIntent
import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState

internal class ImprovementOptionChangeHandler(
    private val function: (RateOrderIntent) -> Unit,
    private val state: RateOrderViewState.CheckboxViewState
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // A check and an uncheck send the same intent, carrying the captured option.
        function(RateOrderIntent.ImprovementOptionChanged(state.feedbackOption))
    }
}
