/*
 * Turns the auth status source into a stream of AuthChanged effects and ignores the incoming
 * effect and state flows. The status read at invoke time is emitted first, followed by each value
 * from the source's flow.
 */
package com.torletor.platform.coupons.fullscreencoupons.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge

internal class AuthChangeMiddleware(private val authStatusDataSource: AuthStatusDataSource) :
    (Flow<FullScreenCouponsEffect>, Flow<FullScreenCouponsState>) -> Flow<FullScreenCouponsEffect> {

    override fun invoke(
        effectFlow: Flow<FullScreenCouponsEffect>,
        stateFlow: Flow<FullScreenCouponsState>
    ): Flow<FullScreenCouponsEffect> {
        // Read once when invoke runs, not each time the flow is collected.
        val isAuthorized = authStatusDataSource.isAuthorized()
        return merge(
            flowOf(isAuthorized),
            authStatusDataSource.isAuthorizedFlow.map { it!! }
        ).mapLatest { FullScreenCouponsEffect.AuthChanged(it) }
    }
}
