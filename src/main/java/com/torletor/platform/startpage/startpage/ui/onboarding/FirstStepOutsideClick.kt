/*
 * Builds a tap handler that closes the onboarding with the current step whenever the tap falls
 * outside the highlighted rectangle.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import com.torletor.platform.startpage.startpage.OnboardingViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

internal class FirstStepOutsideClick(
    private val rect: Rect?,
    private val onEffect: (StartPageEffect) -> Unit,
    private val state: OnboardingViewState
) : (Offset) -> Unit {
    override fun invoke(it: Offset) {
        // A null rect means every tap closes the onboarding. With Rect(0,0,100,100), a tap at
        // (10,10) is ignored, and a tap at (150,10) emits CloseOnboarding.
        if ((rect == null || !rect.contains(it))) {
            onEffect(StartPageEffect.Onboarding.CloseOnboarding(state.step))
        }
    }
}
