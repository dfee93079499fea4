package com.torletor.platform.lentapay.payment.confirm.mvi.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class AuthChangeMiddleware(
    private val authStatusDataSource: AuthStatusDataSource,
) : (Flow<*>, Flow<*>) -> Flow<Any> {

    /**
     * Action and state flows are ignored. the state flow drops repeated statuses, so Close
     * is emitted once per switch to logged out, not for every repeated false.
     */
    override fun invoke(actionFlow: Flow<*>, stateFlow: Flow<*>): Flow<Any> =
        authStatusDataSource.isAuthorizedFlow
            .transformLatest { isAuthorized ->
                emitAll(flow {
                    // Close the screen once the user is logged out
                    if (!isAuthorized) emit(ConfirmPaymentEffect.Navigation.Close)
                })
            }
}
