/*
 * Writes the recommendation id, main SKU and converted carousel type of a carousel show event into
 * the given analytics map. The source is fixed to the product page's analytics naming.
 */
package ru.talrolor.ui.goods.integration

import com.torletor.platform.cart.entity.analytics.CarouselType
import com.torletor.platform.cart.entity.analytics.ShowcaseGoodsSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsNaming
import com.torletor.platform.cart.entity.analytics.toAnalyticsType

class CarouselShowEventParams(
    val recommendationId: String?,
    val type: CarouselType,
    val mainSku: String?,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(event: Any?) {
        // The cast throws for null or for a non-HashMap argument, and generic types stay
        // unchecked.
        val params = event as HashMap<String, Any?>
        // Existing keys are overwritten, and null ids are stored as null values.
        params.putAll(
            mapOf(
                "recommendation_id" to recommendationId,
                "source" to ShowcaseGoodsSource.PRODUCT_PAGE.toAnalyticsNaming(),
                "type_recommendations" to type.toAnalyticsType(),
                "main_sku" to mainSku,
            )
        )
    }
}
