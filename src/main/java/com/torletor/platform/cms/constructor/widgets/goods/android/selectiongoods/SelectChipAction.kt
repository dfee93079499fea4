/*
 * Forwards a chosen chip option, which may be null, to the effect sink as a listing chip-selection
 * effect; null is passed through unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificEffect

class SelectChipAction(
    private val onEffect: (SelectionGoodsSpecificEffect) -> Unit,
) : (String?) -> Unit {
    override fun invoke(option: String?) {
        onEffect(SelectionGoodsSpecificEffect.Listing.SelectChip(option))
    }
}
