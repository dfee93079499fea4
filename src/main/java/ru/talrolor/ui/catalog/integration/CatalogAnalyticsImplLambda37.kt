/*
 * Adds recommendation carousel fields to a caller-supplied analytics map: recommendation id, main
 * SKU, and source and carousel type converted through their analytics naming helpers.
 */
package ru.talrolor.ui.catalog.integration

import com.torletor.platform.cart.entity.analytics.CarouselType
import com.torletor.platform.cart.entity.analytics.ShowcaseGoodsSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsNaming
import com.torletor.platform.cart.entity.analytics.toAnalyticsType

class CatalogAnalyticsImplLambda37(
    private val recommendationId: String,
    private val source: ShowcaseGoodsSource,
    private val type: CarouselType,
    private val mainSku: String,
) : (HashMap<String, Any>) -> Unit {

    override fun invoke(params: HashMap<String, Any>) {
        // Any of these four keys already in params are replaced by the new values.
        params += mapOf(
            "recommendation_id" to recommendationId,
            "source" to source.toAnalyticsNaming(),
            "type_recommendations" to type.toAnalyticsType(),
            "main_sku" to mainSku,
        )
    }

}
