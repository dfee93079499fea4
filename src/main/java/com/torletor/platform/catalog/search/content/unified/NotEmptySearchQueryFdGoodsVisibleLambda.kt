/*
 * Wraps every goods id it gets in an FdGoodsVisible item effect and forwards it to the effect
 * callback without filtering.
 */
package com.torletor.platform.catalog.search.content.unified

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

internal class NotEmptySearchQueryFdGoodsVisibleLambda(
    private val function: (GoodsSearchEffect) -> Unit,
) : (String) -> Unit {
    override fun invoke(goodsId: String) {
        function(GoodsSearchEffect.Items.FdGoodsVisible(goodsId))
    }
}
