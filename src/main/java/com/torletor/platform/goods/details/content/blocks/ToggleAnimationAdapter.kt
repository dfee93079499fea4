/*
 * Reports the end of a favorite toggle animation as a ToggleAnimationEnded effect, passing the sku
 * and the isFavorite flag by position.
 */
package com.torletor.platform.goods.details.content.blocks

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class ToggleAnimationAdapter(
    private val onEffect: (GoodsDetailsEffect) -> Unit
) : Function2<String, Boolean, Unit> {
    override fun invoke(sku: String, isFavorite: Boolean) {
        onEffect(
            GoodsDetailsEffect.ToggleFavorites.ToggleAnimationEnded(
                sku,
                isFavorite
            )
        )
    }
}
