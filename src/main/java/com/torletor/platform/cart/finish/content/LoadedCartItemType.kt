package com.torletor.platform.cart.finish.content

import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

// Items carry no content type; the item is still read by index.
internal class LoadedCartItemType(private val items: List<HorizontalProductPreviewData>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items still throws here before null is returned.
        items[index]
        return null
    }
}
