/*
 * Adds carousel parameters to an event: a fixed source value, the carousel type's server value and
 * the main SKU.
 */
package ru.talrolor.ui.goods.integration

import com.torletor.platform.cart.entity.analytics.ShowcaseGoodsSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsNaming
import com.torletor.platform.goods.entity.CarouselGoodsType
import java.util.HashMap

internal class GoodsAnalyticsImplLambda20(
    private val type: CarouselGoodsType,
    private val mainSku: String,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(p1: HashMap<String, Any?>) {
        p1.apply {
            // The source is not captured, so every call sends the same PRODUCT_PAGE naming, and
            // type is sent as serverValue rather than its enum name.
            putAll(mapOf(
                "source" to ShowcaseGoodsSource.PRODUCT_PAGE.toAnalyticsNaming(),
                "type" to type.serverValue,
                "main_sku" to mainSku,
            ))
        }
    }
}
