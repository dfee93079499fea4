/*
 * Closes the payment result screen when the user is no longer signed in, by turning the auth
 * status stream into navigation effects.
 */
package com.torletor.platform.lentapay.payment.result.mvi.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.lentapay.payment.result.mvi.PaymentResultEffect
import com.torletor.platform.lentapay.payment.result.mvi.PaymentResultState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class AuthChangeMiddleware(
    private val authStatusDataSource: AuthStatusDataSource
) : (Flow<PaymentResultEffect>, Flow<PaymentResultState>) -> Flow<PaymentResultEffect> {

    /**
     * The output depends only on isAuthorizedFlow. flatMapLatest cancels the previous inner flow
     * on each new value. A false value emits one Navigation.Close, and a true value emits nothing,
     * so a change from true to false yields exactly one Close.
     */
    override fun invoke(effects: Flow<PaymentResultEffect>, states: Flow<PaymentResultState>): Flow<PaymentResultEffect> {
        return authStatusDataSource.isAuthorizedFlow
            .flatMapLatest { isAuthorized ->
                flow {
                    if (!isAuthorized) {
                        emit(PaymentResultEffect.Navigation.Close)
                    }
                }
            }
    }
}
