/*
 * Fills an analytics parameter map with fifteen captured values, each under a fixed key; the two
 * RecommendationsShowSource values are converted to their analytics names before being stored.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.RecommendationsShowSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

private class CartAnalyticsImplLambda2(private val source: RecommendationsShowSource, private val listingSource: RecommendationsShowSource, private val carouselId: Int, private val itemIdList: String, private val buyerId: String, private val receivingMethod: String, private val noPhotoItemIdList: String, private val recommendationId: String?, private val modelType: String, private val features: String, private val itemPrice: String, private val itemFullPrice: String, private val cartId: String?, private val carouselName: String?, private val editing: Boolean) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        // Plain assignment replaces any value already stored under the same key.
        p1["item_id_list"] = itemIdList
        p1["source"] = source.toAnalyticsNaming()
        p1["listing_name"] = listingSource.toAnalyticsNaming()
        p1["buyer_id"] = buyerId
        p1["receiving_method"] = receivingMethod
        // editing and carousel_id are stored as Boolean and Int, not strings, so the map holds
        // mixed value types.
        p1["editing"] = editing
        p1["no_photo_item_id_list"] = noPhotoItemIdList
        // recommendationId, cartId and carouselName are nullable and are written only when
        // non-null. When one is null, its key stays absent or keeps whatever the map already held.
        recommendationId?.let { p1["recommendation_id"] = it }
        p1["model_type"] = modelType
        p1["features"] = features
        p1["item_price"] = itemPrice
        p1["item_full_price"] = itemFullPrice
        cartId?.let { p1["cart_id"] = it }
        p1["carousel_id"] = carouselId
        carouselName?.let { p1["carousel_name"] = it }
    }
}
