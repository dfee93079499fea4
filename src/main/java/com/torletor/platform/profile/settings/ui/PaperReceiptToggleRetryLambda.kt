/*
 * Calls PaperReceiptToggle again with the captured state and onAction when the composer invokes
 * it, and passes along the captured changed bits.
 */
package com.torletor.platform.profile.settings.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import com.torletor.platform.profile.settings.viewstate.SettingsViewState

class PaperReceiptToggleRetryLambda(
    private val changed: Int,
    private val state: SettingsViewState,
    private val onAction: (Any) -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // ORing 1 sets bit 0, the Compose force flag, so a captured changed of 0 becomes
        // updateChangedFlags(1).
        PaperReceiptToggle(
            RecomposeScopeImplKt.updateChangedFlags(changed or 1), composer,
            state,
            onAction,
        )
    }
}
