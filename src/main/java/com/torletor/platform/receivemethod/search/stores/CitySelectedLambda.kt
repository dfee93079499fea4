/*
 * Handles a tap on a city: sends the city as a text change through the effect callback, then shows
 * the keyboard and requests focus through the requester.
 */
package com.torletor.platform.receivemethod.search.stores

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.torletor.platform.useraddress.data.City

internal class CitySelectedLambda(
    private val function: (SearchStoresEffect) -> Unit,
    private val city: City,
    private val controller: SoftwareKeyboardController?,
    private val requester: FocusRequester
) : () -> Unit {
    override fun invoke() {
        function(
            SearchStoresEffect.Text.ChangedByCity(
                city
            )
        )
        // Skipped when there is no keyboard controller; focus is still requested.
        controller?.
show()
        requester.requestFocus()
    }
}
