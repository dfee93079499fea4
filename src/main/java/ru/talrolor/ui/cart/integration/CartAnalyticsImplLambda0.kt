/*
 * Fills a recommendations-shown analytics parameter map in place, writing three keys from the
 * constructor values each time it is invoked.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.RecommendationsShowSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

class CartAnalyticsImplLambda0(
    val source: RecommendationsShowSource,
    val buyerId: String,
    val recommendationId: String,
) : Function1<HashMap<String, Any>, Unit> {

    override fun invoke(map: HashMap<String, Any>) {
        // Entries already under these keys are overwritten, not merged.
        map["source"] = source.toAnalyticsNaming()
        map["buyer_id"] = buyerId
        map["recommendation_id"] = recommendationId
    }
}
