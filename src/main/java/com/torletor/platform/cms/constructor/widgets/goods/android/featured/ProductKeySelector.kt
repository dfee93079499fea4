/*
 * Joins index and goods id with an underscore into a key, so index 3 with id 77 gives 3_77.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.featured

import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class ProductKeySelector : (Int, VerticalProductPreviewData) -> String {

    override fun invoke(
        index: Int,
        data: VerticalProductPreviewData,
    ): String = "${index}_${data.goodsId}"
}
