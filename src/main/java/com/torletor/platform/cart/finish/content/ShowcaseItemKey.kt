/*
 * Builds an item key such as "out_3_42" for index 3 and goodsId 42; the index keeps repeated goods
 * distinct.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

private class ShowcaseItemKey : (Int, HorizontalProductPreviewData) -> String {
    override fun invoke(index: Int, data: HorizontalProductPreviewData): String {
        return "out_" + index + "_" + data.goodsId
    }
}
