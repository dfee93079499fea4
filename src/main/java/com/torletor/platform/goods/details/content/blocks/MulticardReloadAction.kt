/*
 * Turns a variant click (id, chosen name, reload flag and display type) into a Reload effect
 * tagged with the product detail page source and passes it to the effect callback.
 */
package com.torletor.platform.goods.details.content.blocks

import com.torletor.platform.goods.analytics.MulticardSource
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.entity.ShowType

private class MulticardReloadAction(
    private val onEvent: (GoodsDetailsEffect) -> Unit
) : (Long, String, Boolean, ShowType) -> Unit {
    override fun invoke(id: Long, name: String, reload: Boolean, showType: ShowType) {
        val effect = GoodsDetailsEffect.Reload(
            goodsId = id.toString(),
            chosenAttribute = name,
            reload = reload,
            showType = showType,
            source = MulticardSource.PRODUCT_DETAIL_PAGE
        )
        onEvent(effect)
    }
}
