/*
 * Forwards a clicked Category to onClick for SquareRect rows; a null listeners object or callback
 * drops it.
 */
package com.torletor.platform.listing.android

import com.torletor.platform.goods.entity.Category

internal class CatalogClick2(private val listeners: UiCatalogListeners?) : (Category) -> Unit {
    override fun invoke(category: Category) {
        listeners?.onClick?.invoke(category)
    }
}
