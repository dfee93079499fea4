/*
 * Writes a banner's id, place, name and position number into the passed parameter map; closable is
 * always reported as false.
 */
package ru.talrolor.ui.goods.integration

import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cart.entity.analytics.toAnalyticsName

public class GoodsAnalyticsImplLambda3(
    private val bannerId: String,
    private val place: BannerPlace,
    private val bannerName: String,
    private val bannerNumber: Int,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(p1: HashMap<String, Any?>) {
        // The place is written as its toAnalyticsName value, not as the enum constant name.
        val map = mapOf<String, Any?>("banner_id" to bannerId, "banner_place" to place.toAnalyticsName(), "banner_name" to bannerName, "banner_number" to bannerNumber, "closable" to false)
        p1.putAll(map)
    }
}
