/*
 * Captures a Category and, on each call without arguments, sends CategoryItemClicked for it to
 * onEvent. This is the same effect CategoryItemClickedLambda emits.
 */
package com.torletor.platform.catalog.subcategories

import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect
import com.torletor.platform.goods.entity.Category

class CategoryItemTapLambda(
    private val onEvent: (GoodsSubCategoriesEffect) -> Unit,
    private val category: Category
) : Function0<Unit> {
    override fun invoke() {
        onEvent(GoodsSubCategoriesEffect.CategoryItemClicked(category))
    }
}
