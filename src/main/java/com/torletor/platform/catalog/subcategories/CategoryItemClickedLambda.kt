/*
 * Binds one Category to the event sink, so a click handler that takes no arguments emits
 * CategoryItemClicked for that captured category every time it runs.
 */
package com.torletor.platform.catalog.subcategories

import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect
import com.torletor.platform.goods.entity.Category

class CategoryItemClickedLambda(
    private val onEvent: (GoodsSubCategoriesEffect) -> Unit,
    private val category: Category
) : Function0<Unit> {
    override fun invoke() {
        onEvent(GoodsSubCategoriesEffect.CategoryItemClicked(category))
    }
}
