package com.torletor.platform.cms.constructor.widgets.goods.android.featured

import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlinx.collections.immutable.ImmutableList

// Resolves the lazy list key of the item at the given index.
class ItemsIndexedKey(
    private val key: (index: Int, item: VerticalProductPreviewData) -> Any,
    private val items: ImmutableList<VerticalProductPreviewData>,
) : (Int) -> Any {
    /**
     * The index must be within items, or the lookup throws. The key lambda gets both the index and
     * the item.
     */
    override fun invoke(index: Int): Any = key(index, items[index])

}
