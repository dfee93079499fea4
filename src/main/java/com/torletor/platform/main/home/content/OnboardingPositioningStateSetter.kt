/*
 * Exposes a MutableState as a plain setter function. Each call overwrites the held value, and
 * Compose readers of that state then see the new value.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.MutableState

class OnboardingPositioningStateSetter(
    private val state: MutableState<OnboardingPositioningState>,
) : (OnboardingPositioningState) -> Unit {
    override fun invoke(value: OnboardingPositioningState) {
        state.value = value
    }
}
