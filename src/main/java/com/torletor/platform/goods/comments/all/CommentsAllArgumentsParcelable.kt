/*
 * Carries the all-comments screen arguments inside a fragment Bundle. CommentsAllFragment reads it
 * back and maps it field by field into CommentsAllArguments, converting `goods` and `localGoods`
 * to domain types.
 */
package com.torletor.platform.goods.comments.all

import android.os.Parcelable
import com.torletor.platform.cart.android.dto.LocalGoodsParcelable
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.goods.api.parcelable.GoodsParcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class CommentsAllArgumentsParcelable(
    val category: String?,
    val categoryId: String?,
    val subcategory: String?,
    val subcategoryId: String?,
    val goods: GoodsParcelable,
    val localGoods: LocalGoodsParcelable,
    val previousSelectedStampsPerItem: Int?,
    val bannerId: String?,
    val bannerName: String?,
    val bannerNumber: Int?,
    val bannerPlace: BannerPlace?,
    val recipeId: String?,
    val recipeName: String?,
    val setId: String?,
    val canBuyUsingStamps: Boolean
) : Parcelable
