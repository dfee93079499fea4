/*
 * Builds a list key by joining the index and goodsId with an underscore. For example, index 3 and
 * id 42 give "3_42".
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class ProductKeyLambda : Function2<Int, VerticalProductPreviewData, Any> {
    override fun invoke(
        index: Int,
        data: VerticalProductPreviewData,
    ): Any = "${index}_${data.goodsId}"
}
