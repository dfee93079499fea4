/*
 * Captures the intent sink so the empty commentary block can be passed as an object and composed
 * later.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent

internal class EmptyCommentaryBlockContent(
    private val function: (RateOrderIntent) -> Unit
) {
    @Composable
    operator fun invoke() = EmptyCommentaryBlock(function)
}
