/*
 * Reports scroll-driven coupon impressions to analytics: only OnCouponViewedByScroll effects are
 * handled, each one triggering couponShown with its position as the index plus its id and title,
 * and none of them producing a new effect.
 */
package com.lansatec.clubs.zooallcoupons.mvi.middleware

import com.lansatec.clubs.zooallcoupons.mvi.ZooAllCouponsEffect
import com.lansatec.clubs.zooallcoupons.mvi.analytics.ZooAllCouponsAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class ZooAllCouponsAnalyticsMiddleware(
    private val analytics: ZooAllCouponsAnalytics
) : (Flow<ZooAllCouponsEffect>, Flow<*>) -> Flow<ZooAllCouponsEffect> {
    override fun invoke(
        effects: Flow<ZooAllCouponsEffect>,
        state: Flow<*>
    ): Flow<ZooAllCouponsEffect> {
        // Effects of any other type are dropped here, so this middleware never forwards or alters
        // them.
        return effects
            .filterIsInstance<ZooAllCouponsEffect.OnCouponViewedByScroll>()
            .flatMapLatest { effect ->
                analytics.couponShown(effect.position, effect.couponId, effect.title)
                // Side effect only, no further effects are emitted
                emptyFlow()
            }
    }
}
