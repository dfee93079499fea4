/*
 * Holds the inputs for ProCardSection so that a later call with a fresh composer repeats the
 * original one.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.startpage.startpage.BonusCardsViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

// Restarts ProCardSection on recomposition.
class LoyaltySectionLambda16(
    private val success: BonusCardsViewState.Success,
    private val state: (StartPageEffect) -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * Flags come from the constructor, never from changed. They are ORed with 1 and passed through
     * updateChangedFlags.
     */
    override fun invoke(
        composer: Composer,
        changed: Int
    ) = ProCardSection(
        success,
        state,
        composer,
        updateChangedFlags(changedFlags or 1)
    )
}
