/*
 * Handles a tap on a store by sending two effects in order: first an analytics event with the
 * store's shop type, then a selection by shop id.
 */
package com.torletor.platform.receivemethod.search.stores

internal class StoreSelectedLambda(
    private val function: (SearchStoresEffect) -> Unit,
    private val store: SearchStoresViewState.Store
) : () -> Unit {
    override fun invoke() {
        function(
            SearchStoresEffect.Analytics.SearchStorePressed(
                store.shopType
            )
        )
        function(
            SearchStoresEffect.SelectStore(
                store.shopId
            )
        )
    }
}
