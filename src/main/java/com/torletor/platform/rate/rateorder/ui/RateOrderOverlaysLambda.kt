/*
 * Captures the overlay inputs so that RateOrderOverlays can be invoked later as a composable
 * object. The keyboard controller is nullable and is passed on as it is.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.torletor.platform.rate.rateorder.intent.RateOrderIntent
import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState

internal class RateOrderOverlaysLambda(
    private val state: RateOrderViewState,
    private val requester: FocusRequester,
    private val controller: SoftwareKeyboardController?,
    private val onClick: () -> Unit,
    private val onIntent: (RateOrderIntent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The arguments follow a different order from the constructor: requester and controller
        // come first, then state, onClick and onIntent.
        RateOrderOverlays(requester, controller, state, onClick, onIntent)
    }
}
