/*
 * Fills an analytics map with the same seven banner keys as CatalogAnalyticsImplLambda12: id,
 * place and source through toAnalyticsName, the name, and the number, line and type id as Int
 * values.
 */
package ru.talrolor.ui.catalog.integration

import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cart.entity.analytics.toAnalyticsName
import com.torletor.platform.entity.analytics.BannerSourceAnalytics
import com.torletor.platform.entity.analytics.toAnalyticsName
import java.util.HashMap

internal class CatalogAnalyticsImplLambda21(
    private val bannerId: String,
    private val place: BannerPlace,
    private val bannerName: String,
    private val bannerNumber: Int,
    private val bannerLine: Int,
    private val analytics: BannerSourceAnalytics,
    private val typeId: Int
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(hashMap: HashMap<String, Any?>) {
        // These are plain puts, so repeated calls on one map overwrite these keys rather than
        // duplicate them.
        with(hashMap) {
            put("banner_id", bannerId)
            put("banner_place", place.toAnalyticsName())
            put("banner_name", bannerName)
            put("banner_number", bannerNumber)
            put("banner_line", bannerLine)
            put("source", analytics.toAnalyticsName())
            put("type_id", typeId)
        }
    }
}
