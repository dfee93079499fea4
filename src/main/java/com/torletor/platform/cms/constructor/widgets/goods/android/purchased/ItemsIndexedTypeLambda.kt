/*
 * Gives every product row the same content-type string, after reading items[index], which throws
 * for an index outside the list.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.purchased

import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class ItemsIndexedTypeLambda(
    private val items: List<VerticalProductPreviewData>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return "cms_purchased_goods_product"
    }
}
