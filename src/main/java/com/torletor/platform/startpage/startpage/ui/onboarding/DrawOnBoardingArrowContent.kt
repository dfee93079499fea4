/*
 * Holds a modifier, the highlighted rectangle and the onboarding position. Invoking it as a
 * composable draws the onboarding arrow through DrawOnBoardingArrow.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import com.torletor.platform.startpage.startpage.OnboardingViewState

private class DrawOnBoardingArrowContent(
    private val modifier: Modifier,
    private val rect: Rect,
    private val position: OnboardingViewState.Position
) {

    @Composable
    operator fun invoke() {
        DrawOnBoardingArrow(modifier, rect, position)
    }
}
