/*
 * Turns cart and favorites analytics data into parameter maps and logs each as one named event
 * through the injected CoreAnalytics. Each method first fills a map with fixed keys, whose values
 * are included even when null. In addToCart, removeFromCart and the FD favorites branch, it then
 * adds optional keys only when the source value is non-null. Finally it copies the map into the
 * event builder with putAll. The class keeps no state besides the analytics reference, so the
 * methods can be called in any order.
 */
package ru.talrolor.ui.core.integration

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.cart.analytics.CartItemAnalytics
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.toAnalyticsName
import com.torletor.platform.cart.entity.analytics.toAnalyticsNaming

class CartItemAnalyticsImpl(

    private val analytics: CoreAnalytics

) : CartItemAnalytics {

    /**
     * Logs add_to_cart. An entry written later under an existing key replaces its value rather
     * than adding a second entry, which the overrides below rely on.
     */
    override fun addToCart(

        item: CartItemAnalyticsData.AddCartItem

    ) {

        val params = mutableMapOf<String, Any?>(

            "category" to item.category,
            "category_id" to item.categoryId,

            "subcategory" to item.subcategory,
            "subcategory_id" to item.subcategoryId,

            "add_source" to item.addRemoveSource?.toAnalyticsName(),

            "item_name" to item.itemName,
            "item_price" to item.itemPrice,
            "item_rating" to item.itemRating,
            "item_id" to item.itemId,

            "source_position" to item.sourcePosition,
            "quantity" to item.amountOfAdded,

            "item_full_price" to item.itemFullPrice,

            "recipe_id" to item.recipeId,
            "recipe_name" to item.recipeName,

            "banner_id" to item.bannerId,
            "banner_name" to item.bannerName,
            "banner_number" to item.bannerNumber,
            "banner_place" to item.bannerPlace,

            "set_id" to item.setId,

            "stamps" to item.stamps,
            "stamps_discount" to item.stampsDiscount,

            "fixed" to item.fixed,
            "editing" to item.editing,

            "bought_earlier" to item.boughtEarlier,

            "recommendation_id" to item.recommendationListId,

            "type" to item.recommendationsTypeOrSelectionId,
            "main_sku" to item.recommendationsMainSkuId,

            "page_visit_source" to item.pageVisitSource?.toAnalyticsName(),

            "goals_id" to item.goalsId,

            "search_request" to item.searchRequest,

            "type_recommendations" to item.typeRecommendations,

            "item_price_hyper" to item.itemPriceHyper,

            "model_type" to item.modelType,

            "rule_id" to item.ruleId,

            "features" to item.features,

            "action_id" to item.actionId,
            "action_place" to item.actionPlace,
            "action_name" to item.actionName,

            "recommendation_id" to item.recommendationId

        )

        // Optional fields: each key is written only when its value is non-null, so the event omits
        // the key rather than sending null. Ids in this block are converted with toInt or toLong
        // before sending.
        item.carouselName?.let { params["carousel_name"] = it }
        item.carouselId?.let { params["carousel_id"] = it.toInt() }
        item.selectionId?.let { params["selection_id"] = it.toInt() }
        // Overrides the add_source value derived from addRemoveSource above. If addRemoveSource
        // yields one name and addSource is also set, only the addSource name is sent. When
        // addSource is null, the earlier value stays, even if that value is null.
        item.addSource?.let { params["add_source"] = it.toAnalyticsName() }

        // The name of listingName is lowercased, so a name such as MAIN is sent as main;
        // listingPlace below is handled the same way.
        item.listingName?.let { params["listing_name"] = it.name.lowercase() }
        // A non-null mainSku replaces the main_sku value taken from recommendationsMainSkuId in
        // the map above.
        item.mainSku?.let { params["main_sku"] = it }
        item.listingPlace?.let { params["listing_place"] = it.name.lowercase() }

        item.widgetId?.let { params["widget_id"] = it }
        item.widgetName?.let { params["widget_name"] = it }

        item.waterfallGoodsId?.let { params["waterfall_goods_id"] = it.toInt() }
        item.waterfallGoodsName?.let { params["waterfall_goods_name"] = it }

        item.goodsCollectionId?.let { params["goods_collection_id"] = it.toLong() }

        item.cartId?.let { params["cart_id"] = it }

        item.freeDeliveryShown?.let { params["free_delivery_shown"] = it }
        item.quantityDiscount?.let { params["quantity_discount"] = it }

        // The builder block copies every collected entry into the event, including fixed keys
        // whose value is null.
        analytics.logEvent(
            "add_to_cart"
        ) {
            putAll(params)
        }
    }

    /**
     * Logs one of two events depending on isFd, and never both in one call.
     */
    override fun addToFavorites(

        data: FavoriteCartItemAnalyticsData

    ) {

        if (data.isFd) {
            // add_source prefers carouselName, and addRemoveSource is converted only when
            // carouselName is null. For example, carouselName "promo" gives add_source "promo".
            val params = mutableMapOf<String, Any?>(
                "item_id" to data.itemId,
                "item_name" to data.itemName,
                "item_price" to data.itemPrice,

                "add_source" to (
                        data.carouselName ?: data.addRemoveSource.toAnalyticsName()
                        )
            )

            // Опциональные поля
            data.itemFullPrice?.let { params["item_full_price"] = it }
            data.categoryId?.let { params["category_id"] = it }
            data.subcategoryId?.let { params["subcategory_id"] = it }
            data.searchRequest?.let { params["search_request"] = it }

            analytics.logEvent(
                "fd_add_to_favorities"
            ) {
                putAll(params)
            }

            // Returning here keeps the regular add_to_favorites event from also being logged for
            // FD items.
            return

        }

        // Аналитика для regular flow
        analytics.logEvent(
            "add_to_favorites"
        ) {

            // The regular flow sends a fixed set of keys with no conditional additions. A null
            // value, such as an absent listingName, is passed as null instead of the key being
            // left out.
            val params = mapOf(
                "category" to data.category,
                "subcategory" to data.subcategory,

                "add_source" to (
                        data.carouselName ?: data.addRemoveSource.toAnalyticsName()
                        ),

                "item_name" to data.itemName,
                "item_price" to data.itemPrice,
                "item_rating" to data.itemRating,
                "item_id" to data.itemId,

                "item_full_price" to data.itemFullPrice,
                "recipe_id" to data.recipeId,
                "recipe_name" to data.recipeName,
                "banner_id" to data.bannerId,
                "recommendation_id" to data.recommendationListId,
                "goals_id" to data.goalsId,

                "main_sku" to data.mainSku,

                "listing_name" to data.listingName?.name?.lowercase(),
                "source_position" to data.sourcePosition
            )

            putAll(params)

        }
    }

    /**
     * Logs error_add_to_cart with one fixed map. No optional keys are added, so every key is
     * present even when its value is null.
     */
    override fun errorAddToCart(

        item: CartItemAnalyticsData.ErrorAddCartItem

    ) {

        analytics.logEvent(
            "error_add_to_cart"
        ) {

            putAll(

                mapOf(

                    "error_message" to item.errorMessage,
                    "error_type" to item.errorType,

                    "add_source" to item.addRemoveSource?.toAnalyticsName(),

                    "item_id" to item.itemId,
                    "source_position" to item.sourcePosition,
                    "quantity" to item.amountOfAdded,

                    "bought_earlier" to item.boughtEarlier,

                    "order_type" to item.orderType,
                    "hub_name" to item.hubName,
                    "cart_id" to item.cartId

                )

            )

        }

    }

    /**
     * Mirrors addToCart for removals. The add/remove source is sent under remove_source, while the
     * separate source field is converted with toAnalyticsNaming rather than toAnalyticsName.
     */
    override fun removeFromCart(

        item: CartItemAnalyticsData.RemoveCartItem

    ) {

        val params = mutableMapOf<String, Any?>(

            "category" to item.category,
            "subcategory" to item.subcategory,

            "remove_source" to
                    item.addRemoveSource?.toAnalyticsName(),

            "item_name" to item.itemName,

            "item_price" to item.itemPrice,
            "item_full_price" to item.itemFullPrice,
            "item_rating" to item.itemRating,

            "item_id" to item.itemId,

            "method" to item.method,
            "quantity" to item.amountOfAdded,

            "recipe_id" to item.recipeId,
            "recipe_name" to item.recipeName,

            "banner_id" to item.bannerId,

            "source" to item.source?.toAnalyticsNaming(),

            "recommendation_id" to item.recommendationListId,

            "type" to item.recommendationsTypeOrSelectionId,
            "main_sku" to item.recommendationsMainSkuId,

            "goals_id" to item.goalsId,
            "search_request" to item.searchRequest,
            "features" to item.features

        )

        // These are the same conditional additions as in addToCart: keys appear only for non-null
        // values, and a non-null mainSku replaces the main_sku value from
        // recommendationsMainSkuId.
        item.carouselName?.let { params["carousel_name"] = it }
        item.carouselId?.let { params["carousel_id"] = it.toInt() }
        item.selectionId?.let { params["selection_id"] = it.toInt() }

        item.listingName?.let { params["listing_name"] = it.name.lowercase() }
        item.mainSku?.let { params["main_sku"] = it }

        analytics.logEvent(
            "remove_from_cart"
        ) {
            putAll(params)
        }

    }
}
