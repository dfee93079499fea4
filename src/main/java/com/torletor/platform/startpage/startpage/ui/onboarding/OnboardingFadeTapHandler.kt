package com.torletor.platform.startpage.startpage.ui.onboarding

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.core.util.forEach
import com.torletor.platform.startpage.startpage.OnboardingViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

// Handles presses on the onboarding fade layer.
internal class OnboardingFadeTapHandler(
    private val composeState: OnboardingComposeState,
    private val onboardingRect: Rect?,
    private val effect: (StartPageEffect) -> Unit,
    private val viewState: OnboardingViewState,
) {

    suspend fun PressGestureScope.onPress(offset: Offset) {
        // Without known hole rectangles, presses are ignored.
        val rectangles = composeState.rectangles ?: return
        // forEach is inline, so the bare return below exits onPress at once: a press inside any
        // hole stops all handling.
        rectangles.forEach { _, rect ->
            if (rect.contains(offset)) return // тапнули в прозрачную дырку, тут ничего не делаем
        }
        // A press inside the onboarding rectangle does not close the onboarding.
        onboardingRect?.let { rectBack ->
            if (rectBack.contains(offset)) return
        }
        // если тапнули мимо, то завершаем онбординг
        effect.invoke(StartPageEffect.Onboarding.CloseOnboarding(viewState.step))
    }
}
