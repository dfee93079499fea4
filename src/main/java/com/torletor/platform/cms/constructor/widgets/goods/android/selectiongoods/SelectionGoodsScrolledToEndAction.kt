/*
 * Emits the shared ScrolledToEnd pagination effect through onEffect on each call, and takes no
 * arguments.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect

class SelectionGoodsScrolledToEndAction(

    private val onEffect: (GoodsSharedEffect) -> Unit,

) : Function0<Unit> {

    override fun invoke() {
        onEffect(GoodsSharedEffect.Pagination.ScrolledToEnd)
    }
}
