package com.torletor.platform.catalog.subcategories

import com.torletor.platform.goods.entity.Category

/**
 * An index outside items throws before null is returned.
 */
internal class GoodsSubCategoryItemFunction(
    private val items: List<Category>,
) : (Int) -> Any? {
    // No content type is used; the item is only looked up.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
