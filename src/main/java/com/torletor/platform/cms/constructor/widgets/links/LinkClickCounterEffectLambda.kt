/*
 * Starts LinkClickCounterLaunchedEffect for a widget, handing it the read-only click-count state
 * and the mutable scale state unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.links

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

@Composable
private fun LinkClickCounterEffectLambda(
    widgetId: String,
    clicksState: State<Long>,
    scaleState: MutableState<Float>
) {
    LinkClickCounterLaunchedEffect(widgetId, clicksState, scaleState)
}
