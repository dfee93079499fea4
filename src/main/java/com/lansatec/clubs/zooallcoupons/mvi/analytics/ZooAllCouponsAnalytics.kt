/*
 * Analytics contract for the coupons screen: a view event tagged with a source, plus per-coupon
 * shown and pressed events carrying index, id and title.
 */
package com.lansatec.clubs.zooallcoupons.mvi.analytics

import com.lansatec.clubs.zooallcoupons.ZooAllCouponsDataSourceAnalytics

interface ZooAllCouponsAnalytics {
    fun viewCoupons(source: ZooAllCouponsDataSourceAnalytics)

    fun couponShown(
        couponIndex: Int,
        couponId: String,
        couponTitle: String
    )

    fun couponPressed(
        couponIndex: Int,
        couponId: String,
        couponTitle: String
    )
}
