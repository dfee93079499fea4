/*
 * Returns null as the content type for any index within items; an index outside items throws on
 * the lookup.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class CartShowcaseItemTypeLambda(
    private val items: List<VerticalProductPreviewData>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
