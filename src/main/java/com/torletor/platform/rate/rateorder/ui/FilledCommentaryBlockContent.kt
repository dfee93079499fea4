/*
 * Binds a view state and the intent sink for a later composition of the filled commentary block; a
 * newer state needs a new instance.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent
import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState

internal class FilledCommentaryBlockContent(
    private val state: RateOrderViewState,
    private val function: (RateOrderIntent) -> Unit
) {
    @Composable
    operator fun invoke() = FilledCommentaryBlock(state, function)
}
