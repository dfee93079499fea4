/*
 * Fills an analytics map with banner id and name, a fixed banner number of 1, closability, type id
 * and source.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.entity.analytics.BannerSourceAnalytics
import com.torletor.platform.entity.analytics.toAnalyticsName

private class CartAnalyticsImplLambda24(private val typeId: Int, private val analytics: BannerSourceAnalytics, private val bannerId: String, private val bannerName: String, private val closable: Boolean) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        // source appears twice, and mapOf keeps the later value, so source becomes the banner
        // analytics name, never order_status; banner_place reuses bannerName.
        p1.putAll(mapOf("source" to "order_status", "banner_id" to bannerId, "banner_name" to bannerName, "banner_place" to bannerName, "banner_number" to 1, "closable" to closable, "source" to analytics.toAnalyticsName(), "type_id" to typeId))
    }
}
