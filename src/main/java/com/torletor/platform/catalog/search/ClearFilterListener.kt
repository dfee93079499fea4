/*
 * Passes one filter id to the handler as a request to clear that single filter.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class ClearFilterListener(
    private val onEffect: (GoodsSearchEffect) -> Unit
) : (String) -> Unit {

    override fun invoke(filterId: String) {
        onEffect(GoodsSearchEffect.ClearFilter(filterId))
    }
}
