/*
 * Turns a badge deeplink click into an OpenClickableBadge.Deeplink effect.
 */
package com.torletor.platform.goods.details.content.blocks

import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class ImageBlockLambda6(
    val viewState: GoodsDetailsViewState,
    val onEffect: (GoodsDetailsEffect) -> Unit
) : (String, String) -> Unit {
    override fun invoke(deeplink: String, badgeName: String) {
        // goodsId is read from the captured view state when the click happens, not when the lambda
        // is built.
        val goodsId = viewState.goodsId
        onEffect(GoodsDetailsEffect.OpenClickableBadge.Deeplink(deeplink, goodsId, badgeName))
    }
}
