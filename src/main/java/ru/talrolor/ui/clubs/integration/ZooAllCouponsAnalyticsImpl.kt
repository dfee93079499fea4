/*
 * Reports zoo coupon events through CoreAnalytics: viewing the list with its source, and each
 * coupon being shown or pressed with its id, title and position. Shown and pressed events send the
 * same fixed source and promo type, so they differ only in the event name.
 */
package ru.talrolor.ui.clubs.integration

import com.lansatec.clubs.zooallcoupons.ZooAllCouponsDataSourceAnalytics
import com.lansatec.clubs.zooallcoupons.mvi.analytics.ZooAllCouponsAnalytics
import com.lorsatro.core.CoreAnalytics

class ZooAllCouponsAnalyticsImpl(
    private val analytics: CoreAnalytics,
) : ZooAllCouponsAnalytics {

    override fun viewCoupons(analytics: ZooAllCouponsDataSourceAnalytics) {
        // The parameter shadows the analytics property, which is why this. is needed; the source
        // is the enum constant's name in lower case.
        this.analytics.logEvent("view_coupons") {
            put("source", analytics.name.lowercase())
        }
    }

    override fun couponShown(
        position: Int,
        promoId: String,
        promoTitle: String,
    ) {
        analytics.logEvent("coupon_shown") {
            putAll(
                mapOf(
                    "source" to "zoo_coupons",
                    "promo_id" to promoId,
                    "promo_title" to promoTitle,
                    "promo_position" to position,
                    "promo_type" to "partner_discount",
                ),
            )
        }
    }

    override fun couponPressed(
        position: Int,
        promoId: String,
        promoTitle: String,
    ) {
        analytics.logEvent("coupon_pressed") {
            putAll(
                mapOf(
                    "source" to "zoo_coupons",
                    "promo_id" to promoId,
                    "promo_title" to promoTitle,
                    "promo_position" to position,
                    "promo_type" to "partner_discount",
                ),
            )
        }
    }
}
