/*
 * Captures a modifier, the ordered status steps and the flag for hiding the delivery hour, and
 * passes all three unchanged to StatusStepsRedesign when invoked as a composable.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import kotlinx.collections.immutable.ImmutableList

internal class StatusCardRedesignLambda6(
    private val modifier: Modifier,
    private val statusSteps: ImmutableList<OrderStatus>,
    private val isNeedToHideDeliveryHour: Boolean,
) {

    @Composable
    operator fun invoke() {
        StatusStepsRedesign(
            modifier = modifier,
            statusSteps = statusSteps,
            isNeedToHideDeliveryHour = isNeedToHideDeliveryHour,
        )
    }
}
