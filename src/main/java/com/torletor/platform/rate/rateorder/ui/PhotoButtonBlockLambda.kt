/*
 * Wraps PhotoButtonBlock together with a fixed state and intent callback, so the composable call
 * can be passed around as an object and invoked later.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composable

import com.torletor.platform.rate.rateorder.intent.RateOrderIntent
import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState

internal class PhotoButtonBlockLambda(
    private val state: RateOrderViewState,
    private val onIntent: (RateOrderIntent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        PhotoButtonBlock(state, onIntent)
    }
}
