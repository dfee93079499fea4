/*
 * Bundles the inputs for StableInShopOnboardingOverlay and forwards them unchanged when invoked.
 * The anchor rect, search visibility and card offset are plain values fixed at construction, while
 * searchAnchorValid stays a State, so the overlay reads its current value.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect

import com.torletor.platform.main.home.HomeViewState
import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect

class InShopOnboardingOverlayContent(
    private val viewState: HomeViewState.InShopOnBoardingViewState,
    private val onEffect: (OnBoardingEffect) -> Unit,
    private val anchorRect: Rect,
    private val isSearchVisible: Boolean,
    private val cardOffset: Float,
    private val searchAnchorValid: State<Boolean>,
) {
    @Composable
    operator fun invoke() = StableInShopOnboardingOverlay(
        viewState = viewState,
        onEffect = onEffect,
        anchorRect = anchorRect,
        isSearchVisible = isSearchVisible,
        cardOffset = cardOffset,
        searchAnchorValid = searchAnchorValid,
    )
}
