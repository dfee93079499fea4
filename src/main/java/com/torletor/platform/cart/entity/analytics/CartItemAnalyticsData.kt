/*
 * Holds the analytics payloads for an item being added to or removed from the cart, plus the
 * fields reported when an add fails. The sealed parent has two subtypes, AddCartItem and
 * RemoveCartItem, so an exhaustive when over it handles just those two. ErrorAddCartItem is nested
 * inside it but does not extend it. As data classes, all three get value equality and copy, so a
 * caller can derive a variant from an EMPTY instance by overriding a few fields.
 */
package com.torletor.platform.cart.entity.analytics

import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import java.math.BigDecimal

/**
 * Sealed, so every subtype is declared in this file and the compiler can check a when over this
 * type for completeness.
 */
sealed class CartItemAnalyticsData {

    /**
     * Snapshot of an add-to-cart event. Parameters without defaults must be passed explicitly,
     * even when nullable: for example itemId, the category and price fields, fixed, editing,
     * boughtEarlier, modelType, ruleId and features. The rest default to null, except isIgnored,
     * which defaults to false.
     */
    data class AddCartItem(
        val isIgnored: Boolean = false,
        val addRemoveSource: AddRemoveSource?,
        val addSource: AddRemoveSource? = null,
        val carouselName: String? = null,
        val categoryId: String?,
        val category: String?,
        val subcategoryId: String?,
        val subcategory: String?,
        val categoryIdLevel3: String?,
        val categoryLevel3: String?,
        val itemName: String?,
        val itemId: String,
        val itemPrice: BigDecimal?,
        val itemFullPrice: BigDecimal?,
        val itemRating: Float?,
        val sourcePosition: Int?,
        val recipeId: String?,
        val recipeName: String?,
        val bannerId: String?,
        val bannerName: String?,
        val bannerNumber: Int?,
        val bannerPlace: BannerPlace?,
        val setId: String?,
        val stamps: Int?,
        val stampsDiscount: BigDecimal?,
        val fixed: Boolean,
        val editing: Boolean,
        val boughtEarlier: Boolean,
        val discount: String?,
        val itemPriceHyper: String?,
        val source: ShowcaseGoodsSource? = null,
        val recommendationListId: String? = null,
        val recommendationsTypeOrSelectionId: Int? = null,
        val recommendationsMainSkuId: String? = null,
        val pageVisitSource: PageVisitSource? = null,
        val goalsId: String? = null,
        val carouselId: Int? = null,
        val selectionId: Int? = null,
        val searchRequest: String? = null,
        val typeRecommendations: String? = null,
        val amountOfAdded: String? = null,
        val modelType: String,
        val ruleId: String,
        val features: String,
        val listingName: ListingName? = null,
        val actionId: Int? = null,
        val actionName: String? = null,
        val actionPlace: String? = null,
        val mainSku: String? = null,
        val listingPlace: MarketingInstrumentPlace? = null,
        val recommendationId: String? = null,
        val widgetId: String? = null,
        val widgetName: String? = null,
        val waterfallGoodsId: Int? = null,
        val waterfallGoodsName: String? = null,
        val goodsCollectionId: Long? = null,
        val cartId: String? = null,
        val freeDeliveryShown: Boolean? = null,
        val quantityDiscount: Boolean? = null
    ) : CartItemAnalyticsData() {
        companion object {
            /**
             * Shared placeholder with isIgnored = true, built once when the companion is
             * initialized. It sets CART as the add/remove source and CHECKOUT_AREA as the showcase
             * source, with fixed, editing and boughtEarlier false. Every other nullable field is
             * null.
             */
            val EMPTY = AddCartItem(isIgnored = true, addRemoveSource = AddRemoveSource.CART, categoryId = null,
                category = null, subcategoryId = null, subcategory = null, categoryIdLevel3 = null,
                categoryLevel3 = null, itemName = null, itemId = "", itemPrice = null, itemFullPrice = null,
                itemRating = null, sourcePosition = null, recipeId = null, recipeName = null, bannerId = null,
                bannerName = null, bannerNumber = null, bannerPlace = null, setId = null, stamps = null,
                stampsDiscount = null, fixed = false, editing = false, boughtEarlier = false, discount = null,
                itemPriceHyper = null, source = ShowcaseGoodsSource.CHECKOUT_AREA, typeRecommendations = null,
                modelType = "", ruleId = "", features = "", quantityDiscount = null)
        }
    }

    /**
     * Fields reported when adding an item fails. It is not a subtype of the sealed parent, so it
     * cannot be passed where CartItemAnalyticsData is expected. It also has no isIgnored flag and
     * no EMPTY instance.
     */
    data class ErrorAddCartItem(
        val errorMessage: String?,
        val errorType: String?,
        val addRemoveSource: AddRemoveSource?,
        val itemId: String,
        val sourcePosition: Int?,
        val boughtEarlier: Boolean,
        val amountOfAdded: String?,
        val orderType: String?,
        val hubName: String?,
        val cartId: String?
    )

    /**
     * Snapshot of a remove-from-cart event. itemId, method, quantity and features are non-null
     * with no default, so every caller must supply them. Besides addRemoveSource, it carries a
     * separate removeSource that defaults to null.
     */
    data class RemoveCartItem(
        val isIgnored: Boolean = false,
        val itemId: String,
        val category: String?,
        val subcategory: String?,
        val addRemoveSource: AddRemoveSource?,
        val carouselName: String? = null,
        val itemName: String?,
        val itemPrice: BigDecimal?,
        val itemFullPrice: BigDecimal?,
        val itemRating: Float?,
        val method: RemoveFromCartMethod,
        val quantity: Int,
        val recipeId: String? = null,
        val recipeName: String? = null,
        val bannerId: String? = null,
        val carouselId: Int? = null,
        val selectionId: Int? = null,
        val source: ShowcaseGoodsSource? = null,
        val recommendationListId: String? = null,
        val recommendationsTypeOrSelectionId: Int? = null,
        val recommendationsMainSkuId: String? = null,
        val goalsId: String? = null,
        val removeSource: AddRemoveSource? = null,
        val searchRequest: String? = null,
        val amountOfAdded: String? = null,
        val actionId: Int? = null,
        val actionName: String? = null,
        val actionPlace: String? = null,
        val mainSku: String? = null,
        val listingName: ListingName? = null,
        val features: String
    ) : CartItemAnalyticsData() {
        companion object {
            /**
             * Placeholder with isIgnored = true, method REMOVE_ONE_FROM_CART and quantity 0.
             * addRemoveSource is CART, and every other nullable field is null.
             */
            val EMPTY = RemoveCartItem(isIgnored = true, addRemoveSource = AddRemoveSource.CART, itemId = "",
                category = null, subcategory = null, itemName = null, itemPrice = null, itemFullPrice = null,
                itemRating = null, method = RemoveFromCartMethod.REMOVE_ONE_FROM_CART, quantity = 0, features = "")
        }
    }

}
