/*
 * Turns a like tap into a ToggleFavorites.OnClick effect. The callback receives only the sku, so
 * every request carries the COMPLEMENT add-remove source and a null segmentUuid.
 */
package com.torletor.platform.goods.details.content.blocks

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class LikeClickAdapter(
    private val onEffect: (GoodsDetailsEffect) -> Unit
) : Function1<String, Unit> {
    override fun invoke(item: String) {
        onEffect(
            GoodsDetailsEffect.ToggleFavorites.OnClick(
                sku = item,
                source = AddRemoveSource.COMPLEMENT,
                segmentUuid = null
            )
        )
    }
}
