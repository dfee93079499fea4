/*
 * Forwards the id of a selected chip to onSelect and maps an empty id to null.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import com.torletor.platform.listing.android.ChipsViewState

class SelectionGoodsChipsSelectAction(

    private val onSelect: (String?) -> Unit,

) : Function2<ChipsViewState.ChipsItem, Int, Unit> {

    /**
     * The position p2 is ignored. For example, a chip with id "" leads to onSelect(null).
     */
    override fun invoke(p1: ChipsViewState.ChipsItem, p2: Int) {
        onSelect(
            p1.chipsId.takeIf { it.isNotEmpty() },
        )
    }
}
