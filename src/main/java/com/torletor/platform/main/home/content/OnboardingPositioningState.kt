/*
 * A sealed set of onboarding positioning phases: Idle holds nothing, AdjustingAbove keeps the rect
 * from before a scroll, and Stabilizing and Completed each hold a rect and placeAbove.
 */
package com.torletor.platform.main.home.content

import androidx.compose.ui.geometry.Rect

sealed class OnboardingPositioningState {
    object Idle : OnboardingPositioningState()
    data class AdjustingAbove(val rectBeforeScroll: Rect) : OnboardingPositioningState()
    data class Stabilizing(val rect: Rect, val placeAbove: Boolean) : OnboardingPositioningState()
    data class Completed(val rect: Rect, val placeAbove: Boolean) : OnboardingPositioningState()
}
