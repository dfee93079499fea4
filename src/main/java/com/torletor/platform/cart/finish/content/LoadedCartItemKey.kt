/*
 * Turns a key function of index and item into a function of index alone, looking up the item
 * itself; an index outside items throws.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

internal class LoadedCartItemKey(
    private val key: (Int, HorizontalProductPreviewData) -> Any,
    private val items: List<HorizontalProductPreviewData>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}
