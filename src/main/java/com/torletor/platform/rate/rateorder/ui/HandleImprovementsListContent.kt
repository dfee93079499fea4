/*
 * Binds the whole rate-order view state and the intent sink for a later HandleImprovementsList
 * composition, fixing the state when the instance is built.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent
import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState

internal class HandleImprovementsListContent(
    private val state: RateOrderViewState,
    private val function: (RateOrderIntent) -> Unit
) {
    @Composable
    operator fun invoke() = HandleImprovementsList(state, function)
}
