/*
 * Adds the main SKU to the map it is invoked with and tags the source.
 */
package com.lansatec.personalpromo

import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.goods.entity.customqty.toAnalyticsName
import java.util.HashMap

internal class MainSkuMap(private val mainSku: String) : (HashMap<String, Any>) -> Unit {

    override fun invoke(params: HashMap<String, Any>) {
        // The source comes from the goods module's CustomQtySource, not from the promo source
        // enums.
        params += mapOf(
            "main_sku" to mainSku,
            "source" to CustomQtySource.POFFER.toAnalyticsName()
        )
    }
}
