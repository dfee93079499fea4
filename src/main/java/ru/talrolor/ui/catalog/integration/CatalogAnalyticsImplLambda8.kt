/*
 * Puts the analytics name of a voice search source into the caller's parameter map under source,
 * overwriting any value already stored there.
 */
package ru.talrolor.ui.catalog.integration

import com.torletor.platform.entity.analytics.VoiceSearchSourceAnalytics
import com.torletor.platform.entity.analytics.toAnalyticsName

class CatalogAnalyticsImplLambda8(
    private val analytics: VoiceSearchSourceAnalytics,
) : (HashMap<String, Any>) -> Unit {

    override fun invoke(params: HashMap<String, Any>) {
        params["source"] = analytics.toAnalyticsName()
    }

}
