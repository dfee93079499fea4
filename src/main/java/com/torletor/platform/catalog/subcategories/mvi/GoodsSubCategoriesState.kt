/*
 * Holds the subcategory screen's data: its subcategories, an optional search hint and the banners
 * state.
 */
package com.torletor.platform.catalog.subcategories.mvi

import com.torletor.platform.goods.entity.Category
import com.torletor.platform.listing.android.mvi.ListingBannersState

data class GoodsSubCategoriesState(
    val subCategories: List<Category>?,
    val customSearchHint: String?,
    val bannersState: ListingBannersState
)
