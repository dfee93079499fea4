/*
 * Turns each effect and the current state into the next state. Only fetched coupons and lifecycle
 * changes copy the state with a new value; every other effect returns it unchanged.
 */
package com.lansatec.clubs.zooallcoupons.mvi.reducer

import com.lansatec.clubs.zooallcoupons.mvi.ZooAllCouponsEffect
import com.lansatec.clubs.zooallcoupons.mvi.ZooAllCouponsState

class ZooAllCouponsReducer : (ZooAllCouponsEffect, ZooAllCouponsState) -> ZooAllCouponsState {
    override fun invoke(
        effect: ZooAllCouponsEffect,
        state: ZooAllCouponsState
    ): ZooAllCouponsState {
        return when (effect) {
            // These effects change no state. Because the when has no else branch, adding a new
            // effect type will not compile until it is handled here.
            ZooAllCouponsEffect.GetCoupons,
            is ZooAllCouponsEffect.Navigation,
            is ZooAllCouponsEffect.OnCouponViewedByScroll -> state

            is ZooAllCouponsEffect.CouponsFetched -> {
                state.copy(coupons = effect.promoCodes)
            }

            is ZooAllCouponsEffect.LifecycleChanged -> {
                state.copy(lifecycleState = effect.lifecycleState)
            }
        }
    }
}
