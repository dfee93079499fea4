/*
 * Lazy-list builder that adds one item per entry of state.addresses to the LazyListScope it
 * receives.
 */
package com.torletor.platform.receivemethod.myaddresses.content

import androidx.compose.foundation.lazy.LazyListScope
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesViewState

class MyAddressesScreenContentLambda15(
    private val state: MyAddressesViewState.AddressesViewState,
    private val parentState: MyAddressesViewState,
    private val onEvent: (MyAddressesEffect) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            val items = state.addresses
            val size: Int = items.size
            // With a null key the list keys items by position. Content type and item content both
            // read the same list, and an empty list adds zero items.
            items(
                count = size,
                key = null,
                contentType = AddressesItemsDefault3(AddressesItemsDefault1, items),
                itemContent = AddressesItemsDefault4(items, parentState, state, onEvent),
            )
        }
    }
}
