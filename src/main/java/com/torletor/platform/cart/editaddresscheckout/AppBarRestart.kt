/*
 * Keeps the view state and back callback so that, when Compose restarts this group, AppBar is
 * called again with both arguments and the current composer.
 */
package com.torletor.platform.cart.editaddresscheckout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Re-runs AppBar when its recompose scope is invalidated.
internal class AppBarRestart(
    private val state: EditAddressCheckoutViewState,
    private val onBack: () -> Unit
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        AppBar(
            state = state,
            onBack = onBack,
            composer,
            updateChangedFlags(1)
        )
    }

}
