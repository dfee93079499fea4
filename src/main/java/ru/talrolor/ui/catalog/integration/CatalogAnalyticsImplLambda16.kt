/*
 * Records a voice search in an analytics map: the source through toAnalyticsName, and the user's
 * search request string, unchanged, under user_search_request.
 */
package ru.talrolor.ui.catalog.integration

import com.torletor.platform.entity.analytics.VoiceSearchSourceAnalytics
import com.torletor.platform.entity.analytics.toAnalyticsName
import java.util.HashMap

internal class CatalogAnalyticsImplLambda16(
    private val analytics: VoiceSearchSourceAnalytics,
    private val userSearchRequest: String
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(hashMap: HashMap<String, Any?>) {
        with(hashMap) {
            put("source", analytics.toAnalyticsName())
            put("user_search_request", userSearchRequest)
        }
    }
}
