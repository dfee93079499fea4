/*
 * Adapts a key function that takes an index and a showcase item into one that takes only the
 * index, looking up the item in items.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class CartShowcaseItemKeyLambda(
    private val key: (Int, Any) -> Any,
    private val items: List<VerticalProductPreviewData>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
