/*
 * Holds the data of one cart or favorite item for an analytics event: its id, category, name,
 * prices, rating and add/remove source, plus optional recipe, banner, recommendation, listing and
 * search links.
 */
package com.torletor.platform.cart.entity.analytics

import java.math.BigDecimal

/**
 * itemId, category, subcategory, addRemoveSource, carouselName, itemName, itemPrice,
 * itemFullPrice, itemRating and isFd have no default, so every caller must pass them, even as
 * null; isIgnored defaults to false and all other fields default to null.
 */
data class FavoriteCartItemAnalyticsData(
    val isIgnored: Boolean = false,
    val itemId: String,
    val category: String?,
    val subcategory: String?,
    val addRemoveSource: AddRemoveSource,
    val carouselName: String?,
    val itemName: String?,
    val itemPrice: BigDecimal?,
    val itemFullPrice: BigDecimal?,
    val itemRating: Float?,
    val recipeId: String? = null,
    val recipeName: String? = null,
    val bannerId: String? = null,
    val recommendationListId: String? = null,
    val goalsId: String? = null,
    val mainSku: String? = null,
    val listingName: ListingName? = null,
    val recommendationId: String? = null,
    val addSource: AddRemoveSource? = null,
    val sourcePosition: String? = null,
    val isFd: Boolean,
    val categoryId: String? = null,
    val subcategoryId: String? = null,
    val searchRequest: String? = null
) {
    companion object {
        /**
         * EMPTY is the one instance shown with isIgnored set to true; it fills the required fields
         * with fixed values and sets every other field to null or false.
         */
        val EMPTY = FavoriteCartItemAnalyticsData(
            isIgnored = true,
            itemId = "",
            category = null,
            subcategory = null,
            addRemoveSource = AddRemoveSource.CART,
            carouselName = null,
            itemName = null,
            itemPrice = null,
            itemFullPrice = null,
            itemRating = null,
            recipeId = null,
            recipeName = null,
            bannerId = null,
            recommendationListId = null,
            goalsId = null,
            mainSku = null,
            listingName = null,
            recommendationId = null,
            addSource = null,
            sourcePosition = null,
            isFd = false,
            categoryId = null,
            subcategoryId = null,
            searchRequest = null
        )
    }
}
