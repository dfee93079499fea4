/*
 * Holds the onboarding callbacks and states. Invoking it as a composable passes all five values
 * unchanged and in order to StartPageOnboarding.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntSize
import com.torletor.platform.startpage.startpage.StartPageViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

private class StartPageOnboardingContentThird(
    private val onEffect: (StartPageEffect) -> Unit,
    private val items: Map<OnboardingSteps, OnboardingComposeState>,
    private val insets: State<IntSize>,
    private val viewState: StartPageViewState,
    private val shouldScrollViewState: State<Boolean>
) {

    @Composable
    operator fun invoke() {
        // insets and shouldScrollViewState are passed as State holders, not as values. Their
        // contents are read by StartPageOnboarding, not fixed when this object is built.
        StartPageOnboarding(onEffect, items, insets, viewState, shouldScrollViewState)
    }
}
