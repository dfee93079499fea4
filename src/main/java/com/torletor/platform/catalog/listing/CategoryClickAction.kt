/*
 * Callback that wraps a clicked category in a category-click navigation effect and hands it to the
 * handler.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.goods.entity.Category

class CategoryClickAction(private val onEffect: (GoodsListingEffect) -> Unit) : (Category) -> Unit {
    override fun invoke(category: Category) {
        onEffect(GoodsListingEffect.Navigation.CategoryItemClicked(category))
    }
}
