/*
 * Turns each ObserveAuthStatus effect into a stream of AuthStatusChanged effects that follow the
 * authorization data source. Only the newest request stays active, because transformLatest cancels
 * the previous subscription when another ObserveAuthStatus arrives.
 */
package com.torletor.platform.available.discounts.promocode.mvi.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsEffect
import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

internal class AuthStatusMiddleware(
    private val authStatusDataSource: AuthStatusDataSource
) : (Flow<AvailableDiscountsEffect>, Flow<AvailableDiscountsState>) -> Flow<AvailableDiscountsEffect> {

    override operator fun invoke(
        effects: Flow<AvailableDiscountsEffect>,
        states: Flow<AvailableDiscountsState>
    ): Flow<AvailableDiscountsEffect> {
        // Effects of any other type produce no output here.
        return effects.filterIsInstance<AvailableDiscountsEffect.ObserveAuthStatus>()
            .transformLatest {
                // emitAll suspends for as long as isAuthorizedFlow keeps emitting. For example,
                // true then false becomes AuthStatusChanged(true) then AuthStatusChanged(false).
                emitAll(
                    authStatusDataSource.isAuthorizedFlow
                        .mapLatest { isAuthorized ->
                            AvailableDiscountsEffect.AuthStatusChanged(isAuthorized)
                        }
                )
            }
    }
}
