/*
 * Describes one banner for analytics: its id, its name, whether it is closable, its type id and a
 * source taken from BannerSourceAnalytics.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.entity.analytics.BannerSourceAnalytics
import com.torletor.platform.entity.analytics.toAnalyticsName

internal class CartAnalyticsImplLambda12(
    private val typeId: Int,
    private val source: BannerSourceAnalytics,
    private val bannerId: String,
    private val bannerName: String,
    private val closable: Boolean,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        map.putAll(
            mapOf(
                "source" to "order_status",
                "banner_id" to bannerId,
                "banner_name" to bannerName,
                "banner_place" to bannerName,
                "banner_number" to 1,
                "closable" to closable,
                "source" to source.toAnalyticsName(),
                "type_id" to typeId,
            ),
        )
    }
}
