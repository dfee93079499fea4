/*
 * Keeps the view state from the last composition so that, when Compose restarts this group,
 * AddressText is called again with it and the current composer.
 */
package com.torletor.platform.cart.editaddresscheckout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Re-runs AddressText when its recompose scope is invalidated.
internal class AddressTextRestart(
    private val state: EditAddressCheckoutViewState
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        AddressText(state = state, composer, updateChangedFlags(1))
    }

}
