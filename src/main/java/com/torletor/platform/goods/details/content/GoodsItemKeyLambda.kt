package com.torletor.platform.goods.details.content

import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * Ключ элемента карусели из позиции и идентификатора товара.
 */
internal class GoodsItemKeyLambda : (Int, VerticalProductPreviewData) -> Any {
    override fun invoke(index: Int, data: VerticalProductPreviewData): Any {
        // For example, index 2 and goodsId 123 give "2_123".
        return "${index}_${data.goodsId}"
    }
}
