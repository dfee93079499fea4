/*
 * Holds the fetched promo codes and lifecycle state, which the view model maps into
 * ZooAllCouponsViewState.
 */
package com.lansatec.clubs.zooallcoupons.mvi

import com.torletor.platform.entity.coupons.CouponWrappers
import com.torletor.platform.view.state.LifecycleState

data class ZooAllCouponsState(
    val coupons: List<CouponWrappers.Promocode>,
    val lifecycleState: LifecycleState,
)
