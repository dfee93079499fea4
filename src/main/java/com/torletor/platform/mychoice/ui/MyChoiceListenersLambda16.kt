/*
 * A one-argument callback whose behavior is chosen by classId. A value of 0 releases a pooled
 * video player by URI; any other value adds coupon analytics fields to the map it is passed.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponDataSourceAnalytics
import com.torletor.platform.coupons.fullscreencoupons.toAnalyticsNaming
import com.torletor.uikit.components.productpreview.video.PlayerPool
import java.util.HashMap

/**
 * captured must match classId: a PlayerPool for 0 and an analytics source otherwise, or the cast
 * throws.
 */
internal class MyChoiceListenersLambda16(private val captured: Any, private val classId: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (classId) {
            0 -> {
                val pool: PlayerPool = captured as PlayerPool
                pool.releasePlayer((p1 as String))
            }
            else -> {
                val analytics: FullScreenCouponDataSourceAnalytics =
                    captured as FullScreenCouponDataSourceAnalytics
                val analyticsAffectedFields: HashMap<String, String> = p1 as HashMap<String, String>
                val source: String = analytics.toAnalyticsNaming()
                // putAll overwrites any existing source and promo_type keys, and promo_type is
                // always game_offer.
                analyticsAffectedFields.putAll(
                    mapOf(
                        "source" to source,
                        "promo_type" to "game_offer"
                    )
                )
            }
        }
    }
}
