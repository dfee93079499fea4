/*
 * Logs an analytics event for each coupon delete effect, using the coupon from the current screen
 * state, and answers each one with an idle effect.
 */
package com.torletor.platform.coupons.fullscreencoupons.middleware

import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.analytics.FullScreenCouponsAnalytics
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.coupons.fullscreencoupons.mapToType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class DeleteCouponMiddleware(private val analytics: FullScreenCouponsAnalytics) :
    (Flow<FullScreenCouponsEffect>, Flow<FullScreenCouponsState>) -> Flow<FullScreenCouponsEffect.Idle> {

    override fun invoke(
        actions: Flow<FullScreenCouponsEffect>,
        states: Flow<FullScreenCouponsState>
    ): Flow<FullScreenCouponsEffect.Idle> {
        return actions.filterIsInstance<FullScreenCouponsEffect.Delete>().map { effect ->
            val state = states.first()
            // When there is no coupon state or no coupon, the event is skipped, but the delete is
            // still answered.
            with(state) { couponState?.coupon }?.let { coupon ->
                analytics.appCouponDelete(
                    coupon.idParam,
                    coupon.subTitle,
                    coupon.mapToType()
                )
            }
            // One Idle is emitted per Delete, whether or not an event was logged.
            FullScreenCouponsEffect.Idle
        }
    }
}
