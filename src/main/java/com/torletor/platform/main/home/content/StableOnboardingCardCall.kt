/*
 * Re-runs StableOnboardingCard with the captured onboarding state, rect, visibility, offset and
 * effect handler. visible and offset are plain values fixed at capture, not State reads. Bit 0 is
 * set on the stored change flags so the rerun executes instead of skipping.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.geometry.Rect
import com.torletor.platform.main.home.HomeViewState

private class StableOnboardingCardCall(
    private val state: HomeViewState.InShopOnBoardingViewState,
    private val rect: Rect,
    private val visible: Boolean,
    private val offset: Float,
    private val onEffect: (MainScreenEffect) -> Unit,
    private val changedFlags: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        val effectiveChanged = updateChangedFlags(changedFlags or 0b0001)
        StableOnboardingCard(state, rect, visible, offset, onEffect, composer, effectiveChanged)
    }
}
