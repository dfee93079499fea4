/*
 * Draws one row of the city list. Given an index, it takes that city and draws it with CityRow,
 * passing along the keyboard controller, focus requester and effect handler.
 */
package com.torletor.platform.receivemethod.search.stores

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.torletor.platform.useraddress.data.City

internal class SearchStoresCityItem(
    private val items: List<City>,
    private val controller: SoftwareKeyboardController?,
    private val requester: FocusRequester,
    private val function: (SearchStoresEffect) -> Unit
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must be within items, or the list lookup throws.
        val city = items[index]
        CityRow(city,controller, requester, function)
    }
}
