/*
 * Hides the software keyboard if one is available, then sends the Back navigation effect to the
 * handler.
 */
package com.torletor.platform.receivemethod.search.stores

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class SearchStoresBackAction(
    private val controller: SoftwareKeyboardController?,
    private val function: (SearchStoresEffect) -> Unit
) : () -> Unit {

    override fun invoke() {
        controller?.hide()
        function(SearchStoresEffect.Navigation.Back)
    }
}
