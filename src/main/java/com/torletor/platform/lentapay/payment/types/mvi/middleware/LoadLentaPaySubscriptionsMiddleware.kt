/*
 * Turns each subscriptions-load request into effects: it fetches the subscription list, then emits
 * a failure or publishes the list and may trigger navigation. On success it records analytics and
 * hands the list to the accounts repository before emitting anything. For loads from a push, it
 * picks a navigation or dialog by list size. Other loads may open the bank choice, guarded by a
 * shown flag kept in a repository, so it happens at most once while that flag stays set.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.lentapay.AccountsListRepository
import com.torletor.platform.lentapay.ChooseBankShownByBankPayloadRepository
import com.torletor.platform.lentapay.LentaPayRepository
import com.torletor.platform.lentapay.SubscriptionProgressRepository
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.entity.SubscriptionsList
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesArguments
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesArguments.SubscriptionPushType
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class LoadLentaPaySubscriptionsMiddleware(
    private val lentaPayNetworkRepository: LentaPayRepository,
    private val accountsListRepository: AccountsListRepository,
    private val chooseBankShownByBankPayloadRepository: ChooseBankShownByBankPayloadRepository,
    private val arguments: LentaPayPaymentTypesArguments,
    private val analytics: LentaPayAnalytics,
    private val subscriptionProgressRepository: SubscriptionProgressRepository,
) : Middleware<LentaPayPaymentTypesEffect, LentaPayPaymentTypesState> {
    override fun invoke(
        actions: Flow<LentaPayPaymentTypesEffect>,
        state: Flow<LentaPayPaymentTypesState>,
    ): Flow<LentaPayPaymentTypesEffect> {
        // Only Load effects are handled. transformLatest cancels a fetch still running when a
        // newer Load arrives, so only the latest request's response produces effects.
        return actions
            .filterIsInstance<LentaPayTabEffect.Subscriptions.Load>()
            .transformLatest { action ->
                emitAll(
                    flow {
                        // An error emits only Failure, with no analytics, no repository update and
                        // no bank check.
                        when (val response = lentaPayNetworkRepository.getLentaPaySubscriptions()) {
                            is NetworkResult.Error -> {
                                emit(
                                    LentaPayTabEffect.Subscriptions.Failure(
                                        error = response.error
                                    )
                                )
                            }
                            is NetworkResult.Success -> {
                                analytics.paymentTypesAnalytics.onLentaPayStatus(response.data.subscriptionList)
                                // The accounts repository receives the same list that Fetched
                                // carries below, before any effect from this response is emitted.
                                accountsListRepository.emit(response.data.subscriptionList)
                                // From a push, one subscription navigates to the success screen,
                                // two or more show the success dialog, and an empty list does
                                // neither.
                                if (action.isFromPush) {
                                    if (response.data.subscriptionList.size == 1) {
                                        emit(LentaPayPaymentTypesEffect.Navigation.SubscriptionSuccess)
                                    }
                                    if (response.data.subscriptionList.size > 1) {
                                        emit(LentaPayPaymentTypesEffect.SuccessSubscriptionDialog.Show)
                                    }
                                }
                                // Fetched is emitted on every success, after any push navigation
                                // or dialog.
                                emit(LentaPayTabEffect.Subscriptions.Fetched(response.data))
                                // The bank check is skipped for push loads and when the screen was
                                // opened from the choose-bank dialog.
                                if (!action.isFromPush &&
                                    arguments.fromScreen != LentaPayPaymentTypesArguments.FromScreen.CHOOSE_BANK_DIALOG
                                ) {
                                    checkBankPayload(response)
                                }
                            }
                        }
                    }
                )
            }
    }

    // Opens the bank choice once, for the first subscription that carries a bank payload.
    private suspend fun FlowCollector<LentaPayPaymentTypesEffect>.checkBankPayload(
        response: NetworkResult.Success<SubscriptionsList, BaseNetworkError>,
    ) {
        if (chooseBankShownByBankPayloadRepository.isShown()) {
            return
        }
        // A success or failure push type in the screen arguments blocks the bank choice even when
        // this load did not come from a push.
        if (arguments.pushType == SubscriptionPushType.SubscriptionSuccess ||
            arguments.pushType == SubscriptionPushType.SubscriptionFailed
        ) {
            return
        }
        // Null and empty payloads are both skipped: with payloads null, "" and "x" in that order,
        // the third is chosen.
        val url = response.data.subscriptionList.firstOrNull { subscription ->
            subscription.bankPayload.isNullOrEmpty().not()
        }?.bankPayload
        if (url != null) {
            // The in-progress id is cleared and the shown flag is set before navigating, so later
            // loads stop at the isShown check.
            subscriptionProgressRepository.setSubscriptionInProgressId(null)
            chooseBankShownByBankPayloadRepository.setShown()
            emit(LentaPayPaymentTypesEffect.Navigation.ChooseBank(url))
        }
    }
}
