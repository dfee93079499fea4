/*
 * Turns each DeleteSubscription.Start effect into a Success or Error effect by deleting the
 * subscription whose id is held in the current state. It logs an analytics event and takes one
 * snapshot of the state stream. It calls the repository's deleteAccount with that id and clears
 * the stored in-progress id only when the call succeeds.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.torletor.platform.lentapay.LentaPayRepository
import com.torletor.platform.lentapay.SubscriptionProgressRepository
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class DeleteSubscriptionMiddleware(
    private val lentaPayNetworkRepository: LentaPayRepository,
    private val subscriptionProgressRepository: SubscriptionProgressRepository,
    private val analytics: LentaPayAnalytics,
) : Middleware<LentaPayTabEffect, LentaPayPaymentTypesState> {

    override operator fun invoke(effects: Flow<LentaPayTabEffect>, states: Flow<LentaPayPaymentTypesState>) =
        effects.filterIsInstance<LentaPayTabEffect.DeleteSubscription.Start>()
            .transformLatest {
                emitAll(
                    flow {
                        analytics.paymentTypesAnalytics.run {
                            // The event is logged on every Start, before the id is checked, so it
                            // is recorded even when nothing gets deleted.
                            analytics.analytics.logEvent("app_lentaPay_cancelAdding")
                        }
                        // first() reads the state once. A null id skips the network call and falls
                        // through to the elvis branch, which emits Error with InternetError.OTHER.
                        states.first().lentaPayState.createSubscriptionState.id?.let {
                            val result = lentaPayNetworkRepository
                                .deleteAccount(it)

                            if (result is NetworkResult.Error) {
                                emit(LentaPayTabEffect.DeleteSubscription.Error(result.error as BaseNetworkError))
                                return@flow
                            }
                            // Any result that is neither Error nor Success throws, as an
                            // exhaustive when would.
                            if (result !is NetworkResult.Success) throw NoWhenBranchMatchedException()

                            // The stored in-progress id is reset only here. After an Error it
                            // stays set.
                            subscriptionProgressRepository.setSubscriptionInProgressId(null)
                            emit(LentaPayTabEffect.DeleteSubscription.Success)
                        } ?: emit(LentaPayTabEffect.DeleteSubscription.Error(InternetError.OTHER))
                    },
                )
            }
}
