/*
 * Renders SnowflakeWaitingAreaRedesign for the waiting-area state captured at construction.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.runtime.Composable

import com.torletor.platform.orderstatus.OrderStatusViewState

internal class StatusCardRedesignLambda5(
    private val state: OrderStatusViewState.NonClickAreaViewState,
) {

    @Composable
    operator fun invoke() {
        SnowflakeWaitingAreaRedesign(
            state = state,
        )
    }
}
