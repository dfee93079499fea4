/*
 * Captures one City together with the keyboard controller, focus requester and effect callback,
 * and renders a CityRow for that city when invoked as a composable.
 */
package com.torletor.platform.receivemethod.search.stores

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.torletor.platform.useraddress.data.City

internal class CityRowLambda(
    private val city: City,
    private val controller: SoftwareKeyboardController?,
    private val requester: FocusRequester,
    private val function: (SearchStoresEffect) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The controller may be null and is passed on as it is.
        CityRow(
            city,
            controller,
            requester,
            function
        )
    }
}
