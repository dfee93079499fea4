/*
 * Wraps DrawAntaresOnboardMessage in an object that can be invoked as a composable. The
 * constructor captures all five arguments, and invoke passes them on unchanged and in the same
 * order.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize
import com.torletor.platform.startpage.startpage.OnboardingViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

internal class DrawAntaresOnboardMessageContent(
    private val rect: Rect,
    private val state: OnboardingViewState,
    private val onClick: (StartPageEffect) -> Unit,
    private val rectState: State<IntSize>,
    private val onEffect: (Rect) -> Unit
) {

    /**
     * onClick carries StartPageEffect values, while onEffect carries Rect values, so the two
     * callbacks must not be swapped.
     */
    @Composable
    operator fun invoke() = DrawAntaresOnboardMessage(rect, state, onClick, rectState, onEffect)
}
