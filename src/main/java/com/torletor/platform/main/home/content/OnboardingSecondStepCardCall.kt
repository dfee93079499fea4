/*
 * Re-runs OnboardingSecondStepCard with its captured event handler. The stored change flags are
 * passed with bit 0 set, so the repeated call executes rather than skips.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class OnboardingSecondStepCardCall(
    private val onEvent: (CatalogEffect) -> Unit,
    private val changedFlags: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        val effectiveChanged = updateChangedFlags(changedFlags or 0b0001)
        OnboardingSecondStepCard(onEvent, composer, effectiveChanged)
    }
}
