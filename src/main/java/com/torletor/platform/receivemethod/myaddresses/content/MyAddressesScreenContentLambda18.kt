/*
 * Lazy-list builder that adds one item per entry of state.stores to the LazyListScope it receives.
 */
package com.torletor.platform.receivemethod.myaddresses.content

import androidx.compose.foundation.lazy.LazyListScope
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesViewState
import com.torletor.platform.receivemethod.myaddresses.Store

class MyAddressesScreenContentLambda18(
    private val state: MyAddressesViewState.StoresViewState,
    private val parentState: MyAddressesViewState,
    private val onEvent: (MyAddressesEffect) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            val items: List<Store> = state.stores
            val size: Int = items.size
            // A null key means items are keyed by position, and an empty list adds nothing.
            // StoresItemsDefault4 takes state before parentState, the reverse of the address
            // builder's order, so keep the two consistent when changing either.
            items(
                count = size,
                key = null,
                contentType = StoresItemsDefault3(StoresItemsDefault1, items),
                itemContent = StoresItemsDefault4(items, state, parentState, onEvent),
            )
        }
    }
}
