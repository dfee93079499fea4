/*
 * Sends a BlockedForSaleInfo effect built from the card's categoryId, not its goods id, together
 * with the text passed in at call time.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class RelatedGoodsItemDelegateLambda26(
    val onEvent: (Any) -> Unit,
    val item: VerticalProductPreviewData
) : (String) -> Unit {

    override fun invoke(text: String) {
        onEvent(GoodsDetailsEffect.BlockedForSaleInfo(item.categoryId, text))
    }
}
