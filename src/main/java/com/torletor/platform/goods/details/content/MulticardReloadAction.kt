/*
 * Click handler for one multicard value: it reports a reload effect, but only for unselected
 * values.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.MulticardAttributeValueViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.entity.ShowType

internal class MulticardReloadAction(
    private val state: MulticardAttributeValueViewState,
    private val key: String,
    private val onReload: (GoodsDetailsEffect) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Tapping the already selected value does nothing.
        if (!state.selected) {
            onReload(
                GoodsDetailsEffect.MulticardEffects.MulticardReload(
                    goodsId = state.itemId.toString(),
                    chosenAttribute = "[\"$key\":\"${state.name}\"]",
                    showType = ShowType.IMAGE
                )
            )
        }
    }
}
