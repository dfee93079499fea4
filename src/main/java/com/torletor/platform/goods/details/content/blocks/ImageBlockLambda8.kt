/*
 * Sends the visible badge list and its flag to onEffect as a VisibleBadges effect.
 */
package com.torletor.platform.goods.details.content.blocks

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class ImageBlockLambda8(
    val onEffect: (GoodsDetailsEffect) -> Unit
) : (List<String>, Boolean) -> Unit {
    override fun invoke(badges: List<String>, flag: Boolean) {
        onEffect(GoodsDetailsEffect.VisibleBadges(badges, flag))
    }
}
