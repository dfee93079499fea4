/*
 * Maps a clicked Category to a CategoryClicked navigation effect that carries the category id and
 * the allItemsTitle fixed at construction, then passes the effect to onEffect.
 */
package com.torletor.platform.catalog.categories

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.goods.entity.Category

internal class CategoryClickHandler(
    private val allItemsTitle: String,
    private val onEffect: (GoodsCategoriesEffect) -> Unit
) : (Category) -> Unit {

    override fun invoke(category: Category) {
        val effect = GoodsCategoriesEffect.Navigation.CategoryClicked(
            id = category.id,
            allItemsTitle = allItemsTitle
        )
        onEffect(effect)
    }
}
