/*
 * Turns each successful coupon-hide action into a delete-coupon snackbar followed by back
 * navigation, ignoring the state stream.
 */
package com.torletor.platform.coupons.fullscreencoupons.middleware

import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.coupons.fullscreencoupons.effects.NavigationEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class HideCouponNavigationMiddleware :
    (Flow<Any>, Flow<Any>) -> Flow<Any> {

    override fun invoke(actions: Flow<Any>, states: Flow<Any>): Flow<Any> {
        return actions
            .filterIsInstance<FullScreenCouponsEffect.CouponHide.Success>()
            .transformLatest {
                emitAll(
                    flow {
                        // Collectors receive the snackbar before Back.
                        emit(NavigationEffect.ShowDeleteCouponSnackbar)
                        emit(NavigationEffect.Back)
                    }
                )
            }
    }
}
