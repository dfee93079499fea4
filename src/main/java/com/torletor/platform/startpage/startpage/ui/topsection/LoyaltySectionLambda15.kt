/*
 * Captures a BonusCardsViewState.Success, the effect callback and the flags of the first call, so
 * that CardWithQRAndBadges can run again with the same inputs.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.startpage.startpage.BonusCardsViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

// Restarts CardWithQRAndBadges on recomposition.
class LoyaltySectionLambda15(private val success: BonusCardsViewState.Success, private val state: (StartPageEffect) -> Unit, private val changedFlags: Int) : (Composer, Int) -> Unit {
    /**
     * The changed argument goes unused. Only the saved flags, with 0x01 ORed in and passed through
     * updateChangedFlags, reach the composable.
     */
    override fun invoke(composer: Composer, changed: Int) =
        CardWithQRAndBadges(
            success,
            state,
            composer,
            updateChangedFlags(changedFlags or 0x01)
        )
}
