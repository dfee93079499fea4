/*
 * Wraps a rate-order view state and a callback so that calling the instance as a composable
 * renders DrawContentLenta with both.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState

class DrawContentLambda(
    private val state: RateOrderViewState,
    private val function: (Any) -> Unit
) {
    @Composable
    operator fun invoke() {
        DrawContentLenta(state, function)
    }
}
