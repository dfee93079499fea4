/*
 * Fills an analytics parameter map for a recommendations error with seven keys taken from the
 * constructor values; calling it again on the same map overwrites them.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.RecommendationsShowSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

class CartAnalyticsImplLambda1(
    val source: RecommendationsShowSource,
    val buyerId: String,
    val recommendationId: String,
    val cartId: String,
    val receivingMethod: String,
    val errorType: String,
    val message: String,
) : Function1<HashMap<String, Any>, Unit> {

    override fun invoke(map: HashMap<String, Any>) {
        // The source is stored as the result of toAnalyticsNaming rather than as the raw value.
        map["source"] = source.toAnalyticsNaming()
        map["buyer_id"] = buyerId
        map["recommendation_id"] = recommendationId
        map["cart_id"] = cartId
        map["receiving_method"] = receivingMethod
        map["error_type"] = errorType
        map["message"] = message
    }
}
