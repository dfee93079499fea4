package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

/**
 * Wraps the reported strings in a GoodsFdVisible effect; empty lists are forwarded too.
 */
class AlsoBuyGoodsFdVisibleHandler(private val onEffect: (GoodsDetailsEffect) -> Unit) : Function1<List<String>, Unit> {
    override fun invoke(list: List<String>) {
        onEffect.invoke(GoodsDetailsEffect.AlsoBuyGoods.Listing.GoodsFdVisible(list))
    }
}
