/*
 * Puts a showcase source, a numeric type and a main SKU into an analytics map.
 */
package ru.talrolor.ui.catalog.integration

import com.torletor.platform.cart.entity.analytics.ShowcaseGoodsSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsNaming

internal class CatalogAnalyticsImplLambda25(
    private val source: ShowcaseGoodsSource,
    private val type: Int,
    private val mainSku: String?,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(map: HashMap<String, Any?>) {
        // The source is converted by toAnalyticsNaming before it is stored, type stays an Int, and
        // main_sku may be null.
        map.putAll(
            mapOf(
                "source" to source.toAnalyticsNaming(),
                "type" to type,
                "main_sku" to mainSku,
            )
        )
    }

}
