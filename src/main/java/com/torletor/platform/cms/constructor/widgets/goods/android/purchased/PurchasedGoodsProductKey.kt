package com.torletor.platform.cms.constructor.widgets.goods.android.purchased

import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

// Lazy list key built from the item position and the goods id
class PurchasedGoodsProductKey : (Int, VerticalProductPreviewData) -> Any {
    /**
     * Index 2 with goodsId "A" gives "2_A". Moving an item changes its key, so its remembered item
     * state does not follow it.
     */
    override operator fun invoke(index: Int, item: VerticalProductPreviewData): Any =
        "${index}_${item.goodsId}"
}
