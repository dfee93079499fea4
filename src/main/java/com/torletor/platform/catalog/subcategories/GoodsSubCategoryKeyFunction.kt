/*
 * Adapts a two-argument key function to an index-only one by passing the index together with the
 * category at that index.
 */
package com.torletor.platform.catalog.subcategories

import com.torletor.platform.goods.entity.Category

internal class GoodsSubCategoryKeyFunction(
    private val key: (Int, Any) -> Any,
    private val items: List<Category>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any = key(index, items[index])
}
