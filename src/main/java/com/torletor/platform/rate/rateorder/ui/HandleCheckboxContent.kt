/*
 * Binds one checkbox view state and the intent sink for a later HandleCheckbox composition; the
 * state is fixed when the instance is built.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent
import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState

internal class HandleCheckboxContent(
    private val state: RateOrderViewState.CheckboxViewState,
    private val function: (RateOrderIntent) -> Unit
) {
    @Composable
    operator fun invoke() = HandleCheckbox(state, function)
}
