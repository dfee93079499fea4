/*
 * Bundles one goods item and its local counterpart with optional category, banner, recipe and set
 * context into a single immutable value.
 */
package com.torletor.platform.goods

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.goods.entity.Goods

/**
 * Only goods, localGoods and canBuyUsingStamps are required; every other field may be null.
 */
data class CommentsAllArguments(
    val category: String?,
    val categoryId: String?,
    val subcategory: String?,
    val subcategoryId: String?,
    val goods: Goods,
    val localGoods: LocalGoods,
    val previousSelectedStampsPerItem: Int?,
    val bannerId: String?,
    val bannerName: String?,
    val bannerNumber: Int?,
    val bannerPlace: BannerPlace?,
    val recipeId: String?,
    val recipeName: String?,
    val setId: String?,
    val canBuyUsingStamps: Boolean
)
