/*
 * Supplies lazy-list item keys for the goods carousel. It returns the same fixed string for every
 * index.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.carousel

import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

import kotlinx.collections.immutable.ImmutableList

class CarouselGoodsItemKey(
    private val items: ImmutableList<VerticalProductPreviewData>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        @Suppress("UNUSED_VARIABLE")
        val data = items[index]
        return "cms_goods_carousel_product"
    }
}
