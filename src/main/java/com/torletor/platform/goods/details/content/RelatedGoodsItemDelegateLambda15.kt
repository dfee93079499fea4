/*
 * Reports that the favourites toggle animation has ended for a goods id, passing the received
 * isFavorite flag on unchanged.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class RelatedGoodsItemDelegateLambda15(
    val onEvent: (Any) -> Unit
) : (String, Boolean) -> Unit {

    override fun invoke(goodsId: String, isFavorite: Boolean) {
        onEvent(GoodsDetailsEffect.ToggleFavorites.ToggleAnimationEnded(goodsId, isFavorite))
    }
}
