/*
 * Tests whether a goods details effect is the also-buy listing's ScrolledToBottom effect; every
 * other effect, including other also-buy effects, gives false.
 */
package com.torletor.platform.goods.details.mvi.middleware.alsobuylisting

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class IsScrolledToBottom : (GoodsDetailsEffect) -> Boolean {

    override fun invoke(effect: GoodsDetailsEffect): Boolean =
        effect is GoodsDetailsEffect.AlsoBuyGoods.Listing.ScrolledToBottom
}
