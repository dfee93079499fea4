/*
 * When invoked, it dismisses the keyboard if a controller exists and then reports the Back
 * navigation effect.
 */
package com.torletor.platform.receivemethod.search.stores

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class SearchStoresBackAction2(
    private val controller: SoftwareKeyboardController?,
    private val function: (SearchStoresEffect) -> Unit
) : () -> Unit {

    override fun invoke() {
        controller?.hide()
        function(SearchStoresEffect.Navigation.Back)
    }
}
