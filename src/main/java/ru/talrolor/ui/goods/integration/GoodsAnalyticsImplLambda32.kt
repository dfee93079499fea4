/*
 * Writes banner id, name and number into the passed map, with the place fixed to the product page
 * and closable fixed to false.
 */
package ru.talrolor.ui.goods.integration

import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cart.entity.analytics.toAnalyticsName

public class GoodsAnalyticsImplLambda32(
    private val bannerId: String,
    private val bannerName: String,
    private val bannerNumber: Int,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(p1: HashMap<String, Any?>) {
        // Place comes from the PRODUCT_PAGE constant, not from a constructor argument.
        val map = mapOf<String, Any?>("banner_id" to bannerId, "banner_place" to BannerPlace.PRODUCT_PAGE.toAnalyticsName(), "banner_name" to bannerName, "banner_number" to bannerNumber, "closable" to false)
        p1.putAll(map)
    }
}
