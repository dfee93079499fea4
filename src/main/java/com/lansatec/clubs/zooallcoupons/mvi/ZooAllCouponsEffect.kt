/*
 * Lists every input the coupons model accepts: a coupon request, fetched promo codes, navigation,
 * lifecycle changes and scroll-view events. All of them pass through
 * ZooAllCouponsInteractor.effect.
 */
package com.lansatec.clubs.zooallcoupons.mvi

import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.entity.coupons.CouponWrappers
import com.torletor.platform.view.state.LifecycleState

sealed interface ZooAllCouponsEffect {

    object GetCoupons : ZooAllCouponsEffect

    data class CouponsFetched(
        val promoCodes: List<CouponWrappers.Promocode>,
    ) : ZooAllCouponsEffect

    /**
     * Grouping both routes under one sealed type lets a handler match all navigation with a single
     * check.
     */
    sealed interface Navigation : ZooAllCouponsEffect {
        object Back : Navigation

        data class OpenCouponDetails(
            val uniqueIdentifier: String,
            val couponTitle: String,
            val couponIndex: Int,
            val couponType: CouponType,
            val id: String,
            val contentGuid: String,
        ) : Navigation
    }

    data class LifecycleChanged(
        val lifecycleState: LifecycleState,
    ) : ZooAllCouponsEffect

    /**
     * Carries the coupon's list position so that a view reached by scrolling can be reported with
     * its place.
     */
    data class OnCouponViewedByScroll(
        val couponId: String,
        val title: String,
        val position: Int,
    ) : ZooAllCouponsEffect
}
