/*
 * Turns each ChangeSubscription.Start effect into a request that activates the subscription chosen
 * in the change dialog, and answers with a Success or Error effect. The target id is read once
 * from the latest state. Analytics logs each outcome. On success, the returned list is also pushed
 * into the accounts list repository. flatMapLatest cancels an unfinished change when a newer Start
 * arrives.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware

import com.lansatec.core.error.ErrorTextFormatter
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.lentapay.AccountsListRepository
import com.torletor.platform.lentapay.LentaPayRepository
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter
import com.torletor.platform.lentapay.entity.SubscriptionsList
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Implements the middleware as a plain function type, so it is invoked with the actions and states
 * flows and returns the effects it produces.
 */
class ChangeCurrentSubscriptionMiddleware constructor(
    private val lentaPayNetworkRepository: LentaPayRepository,
    private val accountsListRepository: AccountsListRepository,
    private val analytics: LentaPayAnalytics,
    errorMapper: LentaPayErrorTextFormatter,
) : (
        Flow<LentaPayTabEffect>,
        Flow<LentaPayPaymentTypesState>
    ) -> Flow<LentaPayTabEffect> {

    /**
     * Only getSnackbarErrorText is called on this, so it is kept as the base formatter type.
     */
    private val errorMapper: ErrorTextFormatter = errorMapper

    override fun invoke(
        actions: Flow<LentaPayTabEffect>,
        states: Flow<LentaPayPaymentTypesState>
    ): Flow<LentaPayTabEffect> = actions
        .filterIsInstance<LentaPayTabEffect.ChangeSubscription.Start>()
        .flatMapLatest {
            flow<LentaPayTabEffect.ChangeSubscription> {
                // The subscription to activate is taken from the current dialog state
                val newActiveSubscriptionId =
                    states.first().lentaPayState.changeSubscriptionDialogState.subscriptionId
                        ?: error("newActiveSubscriptionId can't be null")
                // A null id throws before any request is sent, which ends this inner flow with an
                // exception instead of emitting an Error effect.
                when (val result = lentaPayNetworkRepository.setAccountActiveStatus(newActiveSubscriptionId)) {
                    is NetworkResult.Error -> {
                        val error = result.error
                        // The formatted text only goes to analytics; the emitted effect carries
                        // the raw error.
                        val text = errorMapper.getSnackbarErrorText(error)
                        analytics.paymentTypesAnalytics.logChangePayConfirmError(text)
                        emit(LentaPayTabEffect.ChangeSubscription.Error(error as BaseNetworkError))
                    }
                    is NetworkResult.Success<SubscriptionsList, BaseNetworkError> -> {
                        analytics.paymentTypesAnalytics.logChangeSuccess()
                        val newState = result.data
                        // The shared accounts list is updated before the Success effect is
                        // emitted.
                        accountsListRepository.emit(newState.subscriptionList)
                        emit(LentaPayTabEffect.ChangeSubscription.Success(subscriptionsList = newState))
                    }
                }
            }
        }
}
