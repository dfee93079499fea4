/*
 * Function object that, when invoked, emits the shared pagination effect signalling that the list
 * was scrolled to its end.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect

class ScrolledToEndLambda(
    private val onEffect: (GoodsSharedEffect) -> Unit,
) : () -> Unit {
    override fun invoke() = onEffect(GoodsSharedEffect.Pagination.ScrolledToEnd)
}
