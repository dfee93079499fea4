package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState

/**
 * Wraps the reported items in a GoodsVisible effect; empty lists are forwarded too.
 */
class AlsoBuyGoodsVisibleHandler(private val onEffect: (GoodsDetailsEffect) -> Unit) : Function1<List<Pair<String, GoodsDetailsState.VisibleAnalytics>>, Unit> {
    override fun invoke(list: List<Pair<String, GoodsDetailsState.VisibleAnalytics>>) {
        onEffect.invoke(GoodsDetailsEffect.AlsoBuyGoods.Listing.GoodsVisible(list))
    }
}
