/*
 * Takes a category and does nothing with it, serving as a no-op callback.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.goods.entity.Category

internal class CategoryIgnored : (Category) -> Unit {

    override fun invoke(
        category: Category,
    ) {
    }
}
