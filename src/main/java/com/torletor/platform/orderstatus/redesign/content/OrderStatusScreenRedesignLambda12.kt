/*
 * Keeps both view states, the effect handler, three onboarding anchor states, a rectangle and an
 * alpha, and replays them as one composable call that renders CoachMarkRedesign with every stored
 * value.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Rect

import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.redesign.viewstate.OrderStatusRedesignViewState

internal class OrderStatusScreenRedesignLambda12(
    private val state: OrderStatusViewState,
    private val redesignState: OrderStatusRedesignViewState,
    private val onEffect: (OrderStatusEffect) -> Unit,
    private val firstAnchorState: OnboardingAnchorState,
    private val secondAnchorState: OnboardingAnchorState,
    private val thirdAnchorState: OnboardingAnchorState,
    private val rect: Rect,
    private val alpha: Float,
) {
    @Composable
    operator fun invoke() {
        CoachMarkRedesign(state, redesignState, onEffect, firstAnchorState, secondAnchorState, thirdAnchorState, rect, alpha)
    }
}
