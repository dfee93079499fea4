/*
 * Calls the PaperReceiptToggle composable again with the captured state and onAction when the
 * composer invokes it, and rebuilds the changed flags from the captured value.
 */
package com.torletor.platform.profile.settings.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import com.torletor.platform.profile.settings.viewstate.SettingsViewState

class PaperReceiptToggleLambda(
    private val changed: Int,
    private val state: SettingsViewState,
    private val onAction: (Any) -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // ORing 1 sets bit 0, the Compose force flag, so a captured changed of 2 is passed as
        // updateChangedFlags(3).
        PaperReceiptToggle(
            RecomposeScopeImplKt.updateChangedFlags(changed or 1), composer,
            state,
            onAction,
        )
    }
}
