package com.torletor.uikit.components.productpreview.dynamicheight

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

// Forwards the flag together with the captured id to an optional listener
internal fun goodsFlagListener(
    goodsId: String,
    onChanged: ((String, Boolean) -> Unit)?,
): (Boolean) -> Unit = { value ->
    if (onChanged != null) {
        // With a null listener the returned lambda does nothing. The id passed is the one captured
        // when the lambda was built.
        onChanged(goodsId, value)
    }
}

// Asks for the adult check before opening the suggested product
internal fun adultSuggestionClickListener(
    productData: VerticalProductPreviewData,
    onEffect: (GoodsSearchEffect) -> Unit,
): (String) -> Unit = {
    onEffect(
        GoodsSearchEffect.Navigate.AdultRequestFromSuggestions(
            OperationBeforeAdultCheck.OpenGoods(productData.goodsId)
        )
    )
}
