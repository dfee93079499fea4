/*
 * Wraps the effect sink as a no-argument callback that emits the listing effect for clearing
 * filters each time it is called.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificEffect

class ClearFiltersAction(
    private val onEffect: (SelectionGoodsSpecificEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEffect(SelectionGoodsSpecificEffect.Listing.ClearFilters)
    }
}
