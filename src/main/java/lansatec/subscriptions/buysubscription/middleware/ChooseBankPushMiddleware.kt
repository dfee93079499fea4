/*
 * Maps push effects to a navigation effect for choosing a bank, ignoring the state flow: only Push
 * effects pass, and each may yield one ChooseBank navigation.
 */
package lansatec.subscriptions.buysubscription.middleware

import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class ChooseBankPushMiddleware :
    (Flow<BuySubscriptionEffect>, Flow<BuySubscriptionState>) -> Flow<BuySubscriptionEffect> {
    override fun invoke(upstream: Flow<BuySubscriptionEffect>, other: Flow<BuySubscriptionState>): Flow<BuySubscriptionEffect> =
        upstream.filterIsInstance<BuySubscriptionEffect.Push>().transformLatest { pushEffect ->
            emitAll(flow {
                // A null lentaPayData or bankPayload means this push emits nothing.
                pushEffect.pushData.lentaPayData
                    ?.bankPayload
                    ?.let { bankPayload -> emit(BuySubscriptionEffect.Navigation.ChooseBank(bankPayload)) }
            })
        }
}
