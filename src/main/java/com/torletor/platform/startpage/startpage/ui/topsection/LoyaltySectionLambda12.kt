/*
 * Stores the success state, the selection flag, the callback and the flags of the first call, so
 * that AchievementSelecting can be called again unchanged.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.startpage.startpage.AchievementsViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

// Restarts AchievementSelecting on recomposition.
class LoyaltySectionLambda12(
    private val success: AchievementsViewState.Success,
    private val selectionEnabled: Boolean,
    private val state: (StartPageEffect) -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * changed is ignored. Bit 1 is ORed into the stored flags, and the result of
     * updateChangedFlags is what AchievementSelecting receives.
     */
    override fun invoke(
        composer: Composer,
        changed: Int
    ) = AchievementSelecting(
        success,
        selectionEnabled,
        state,
        composer,
        updateChangedFlags(changedFlags or 1)
    )
}
