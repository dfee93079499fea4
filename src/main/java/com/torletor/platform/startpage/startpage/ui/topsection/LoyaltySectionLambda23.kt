/*
 * Saves the callback and the first call's flags so that BlockedCardUI can be invoked again in the
 * same way.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

// Restarts BlockedCardUI on recomposition.
class LoyaltySectionLambda23(private val changedFlags: Int, private val state: (StartPageEffect) -> Unit) : (Composer, Int) -> Unit {
    /**
     * changed is not used. The saved flags, ORed with 0x01 and passed through updateChangedFlags,
     * are forwarded.
     */
    override fun invoke(composer: Composer, changed: Int) =
        BlockedCardUI(
            state,
            composer,
            updateChangedFlags(changedFlags or 0x01)
        )
}
