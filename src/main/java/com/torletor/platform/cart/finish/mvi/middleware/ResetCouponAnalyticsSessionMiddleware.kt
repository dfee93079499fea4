/*
 * Clears the coupon analytics view flags whenever the authorization status changes after its first
 * value. The returned flow never emits an effect, so collecting it only keeps this side effect
 * running. The effect and state inputs are ignored.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.common.analytics.CouponAnalyticsSession
import com.torletor.platform.cart.repository.AuthStatusRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach

/**
 * Middleware for resetting the state of `CouponAnalyticsSession` when the authorization status changes.
 */
class ResetCouponAnalyticsSessionMiddleware(
    private val authStatusRepository: AuthStatusRepository,
) : (Flow<Any?>, Flow<Any?>) -> Flow<Any?> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effectFlow: Flow<Any?>,
        stateFlow: Flow<Any?>
    ): Flow<Any?> {
        return authStatusRepository.authStatusDataSource.isAuthorizedFlow
            // Skip the initial status, react only to later changes
            .drop(1)
            .onEach {
                // Both flags go back to false, so each view counts as not yet sent.
                CouponAnalyticsSession.cartViewSent.set(false)
                CouponAnalyticsSession.checkoutViewSent.set(false)
            }
            .flatMapLatest { emptyFlow<Any?>() }
    }
}
