/*
 * Wraps DrawOnboardMessage in an object that can be invoked as a composable. The constructor
 * captures the rectangle, the onboarding state, both callbacks, the size state and the per-step
 * compose state.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize
import com.torletor.platform.startpage.startpage.OnboardingViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

internal class DrawOnboardMessageContent(
    private val rect: Rect,
    private val state: OnboardingViewState,
    private val onClick: (StartPageEffect) -> Unit,
    private val rectState: State<IntSize>,
    private val composeState: OnboardingComposeState,
    private val onEffect: (Rect) -> Unit
) {

    /**
     * This differs from DrawAntaresOnboardMessageContent only in passing composeState, placed
     * between rectState and onEffect.
     */
    @Composable
    operator fun invoke() =
        DrawOnboardMessage(rect, state, onClick, rectState, composeState, onEffect)
}
