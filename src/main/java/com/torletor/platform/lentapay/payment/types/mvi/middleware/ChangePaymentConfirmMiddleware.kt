/*
 * Turns each request to change the payment confirmation setting into a backend call and a result
 * effect. Incoming effects are filtered to ChangePaymentConfirm.Start, and flatMapLatest cancels
 * the flow of an earlier request when a newer one arrives, so only the latest request goes on to
 * emit. Analytics is logged before the call and again on its outcome. The state flow is never
 * read.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.getStatusCodeForAnalyticsMethod
import com.torletor.platform.lentapay.LentaPayRepository
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Implemented as a function of the effects and state flows, and it keeps no mutable state of its
 * own.
 */
internal class ChangePaymentConfirmMiddleware(
    private val lentaPayNetworkRepository: LentaPayRepository,
    private val analytics: LentaPayAnalytics,
    private val errorMapper: LentaPayErrorTextFormatter
) : (Flow<LentaPayTabEffect>, Flow<*>) -> Flow<LentaPayTabEffect> {

    // Sends the new confirmation state to the backend and reports the outcome as an effect
    override fun invoke(effects: Flow<LentaPayTabEffect>, state: Flow<*>): Flow<LentaPayTabEffect> =
        effects.filterIsInstance<LentaPayTabEffect.ChangePaymentConfirm.Start>().flatMapLatest { effect ->
            flow {
                analytics.paymentTypesAnalytics.changePaymentConfirm(effect.newConfirmState)
                when (val result = lentaPayNetworkRepository.confirmApprovement(effect.newConfirmState)) {
                    is NetworkResult.Error -> {
                        // The cast assumes the error is a BaseNetworkError; any other type throws
                        // here, before the error analytics or emit.
                        val error = (result.error as BaseNetworkError)

                        analytics.paymentTypesAnalytics.changePaymentConfirmError(
                            error.getStatusCodeForAnalyticsMethod(),
                            errorMapper.getSnackbarErrorText(result.error),
                            effect.newConfirmState
                        )

                        // Error carries the previous confirmation state, not the requested one,
                        // together with the error.
                        emit(
                            LentaPayTabEffect.ChangePaymentConfirm.Error(
                                effect.previousConfirmState,
                                error
                            )
                        )
                    }
                    is NetworkResult.Success -> {
                        analytics.paymentTypesAnalytics.changePaymentConfirmSuccess(effect.newConfirmState)
                        // Success carries the requested state that the backend accepted.
                        emit(LentaPayTabEffect.ChangePaymentConfirm.Success(effect.newConfirmState))
                    }
                }
            }
        }
}
