package com.torletor.platform.cms.constructor.widgets.goods.android.featured

import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlinx.collections.immutable.ImmutableList

// Every product item in the featured goods list shares one content type.
class ItemsIndexedType (private val items: ImmutableList<VerticalProductPreviewData>) : (Int)-> Any {

    /**
     * Every index gets the same content type, so the lazy list can reuse any item's composition
     * for another. An out-of-range index still throws.
     */
    override fun invoke(index: Int): Any {
        val data = items[index]
        return "cms_featured_goods_product"
    }
}
