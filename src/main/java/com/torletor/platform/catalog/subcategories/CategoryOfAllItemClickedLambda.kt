/*
 * Holds a category id string and, on each call without arguments, emits CategoryOfAllItemClicked
 * with that id. It never needs a Category object.
 */
package com.torletor.platform.catalog.subcategories

import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect

class CategoryOfAllItemClickedLambda(
    private val categoryId: String,
    private val onEvent: (GoodsSubCategoriesEffect) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onEvent(GoodsSubCategoriesEffect.CategoryOfAllItemClicked(categoryId))
    }
}
