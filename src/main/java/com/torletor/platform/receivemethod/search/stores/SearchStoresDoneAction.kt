/*
 * When invoked, it sends the text-done effect to the handler.
 */
package com.torletor.platform.receivemethod.search.stores

internal class SearchStoresDoneAction(
    private val function: (SearchStoresEffect) -> Unit
) : () -> Unit {

    override fun invoke() {
        function(SearchStoresEffect.Text.Done)
    }
}
