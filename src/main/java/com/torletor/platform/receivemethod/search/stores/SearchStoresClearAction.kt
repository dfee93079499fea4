/*
 * When invoked, it sends the text-cleared effect to the handler.
 */
package com.torletor.platform.receivemethod.search.stores

internal class SearchStoresClearAction(
    private val function: (SearchStoresEffect) -> Unit
) : () -> Unit {

    override fun invoke() {
        function(SearchStoresEffect.Text.Cleared)
    }
}
