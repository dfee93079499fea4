/*
 * Adds the main SKU and the custom quantity source's analytics name to a caller-supplied analytics
 * map, overwriting any existing main_sku or source entries.
 */
package ru.talrolor.ui.catalog.integration

import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.goods.entity.customqty.toAnalyticsName

class CatalogAnalyticsImplLambda6(
    private val mainSku: String,
    private val source: CustomQtySource,
) : (HashMap<String, Any>) -> Unit {

    override fun invoke(params: HashMap<String, Any>) {
        params += mapOf(
            "main_sku" to mainSku,
            "source" to source.toAnalyticsName(),
        )
    }

}
