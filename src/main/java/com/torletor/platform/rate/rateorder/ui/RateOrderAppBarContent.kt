/*
 * Builds the rate-order top app bar as a composable lambda that takes no arguments, so callers can
 * pass it wherever a `@Composable () -> Unit` slot is expected. Its constructor values are fixed
 * when the object is created and are forwarded unchanged on each recomposition.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent
import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState

internal class RateOrderAppBarContent(
    private val modifier: Modifier,
    private val state: RateOrderViewState,
    private val onIntent: (RateOrderIntent) -> Unit,
    private val backgroundColor: Color,
    private val contentColor: Color,
    private val isVisible: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // `contentColor` is passed as `titleColor`, and `isVisible` is passed as `isTransparent`,
        // so the bar's transparency follows whatever the caller passes as `isVisible`.
        RateOrderAppBar(
            modifier = modifier,
            viewState = state,
            onIntent = onIntent,
            backgroundColor = backgroundColor,
            titleColor = contentColor,
            isTransparent = isVisible
        )
    }
}
