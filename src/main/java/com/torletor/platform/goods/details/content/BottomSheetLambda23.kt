/*
 * Callback with a four-argument signature that turns a chosen attribute value into a
 * MulticardReload effect for the given goods number.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.MulticardAttributeValueViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.entity.ShowType

internal class BottomSheetLambda23(
    private val state: MulticardAttributeValueViewState,
    private val key: String,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
) : (Long, String, Boolean, ShowType) -> Unit {
    override fun invoke(
        contGoodNumber: Long,
        categoryName: String,
        isAllAttributesRequired: Boolean,
        attributesToShow: ShowType,
    ) {
        // Of the four arguments only contGoodNumber is read, and the show type is always TEXT.
        onEffect(
            GoodsDetailsEffect.MulticardEffects.MulticardReload(
                contGoodNumber = contGoodNumber.toString(),
                categories = "[\"$key\":\"${state.name}\"]",
                attributesToShow = ShowType.TEXT,
            )
        )
    }
}
