/*
 * Holds the analytics fields for a favorite item in the cart. Only itemId, addRemoveSource and
 * isFd must be given; every other field defaults to null, and isIgnored defaults to false. Being a
 * data class, it gets value equality and copy, so a caller can adjust single fields with copy.
 */
package com.torletor.kmp.cart.domain.analytics

import com.torletor.kmp.money.Money

data class FavoriteCartItemAnalyticsData(
    val isIgnored: Boolean = false,
    val itemId: String,
    val category: String? = null,
    val subcategory: String? = null,
    val addRemoveSource: AddRemoveSource,
    val carouselName: String? = null,
    val itemName: String? = null,
    val itemPrice: Money? = null,
    val itemFullPrice: Money? = null,
    val itemRating: Float? = null,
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
    val searchRequest: String? = null,
) {
    companion object {
        /**
         * EMPTY is one shared instance with isIgnored set to true, CART as its source, isFd false
         * and every optional field left null.
         */
        val EMPTY = FavoriteCartItemAnalyticsData(
            isIgnored = true,
            itemId = "",
            addRemoveSource = AddRemoveSource.CART,
            isFd = false,
        )
    }
}
