/*
 * Adapts the commentary block into a plain composable lambda, passing the current view state as
 * view and the intent callback as menu to DrawCommentaryBlock.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent
import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState

private class DrawCommentaryBlockContent(
    private val isExpanded: MutableState<Boolean>,
    private val state: RateOrderViewState,
    private val onIntent: (RateOrderIntent) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DrawCommentaryBlock(
            view = state,
            menu = onIntent
        )
    }
}
