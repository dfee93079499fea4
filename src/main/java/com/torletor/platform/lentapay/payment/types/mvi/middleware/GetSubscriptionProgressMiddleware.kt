/*
 * Turns each Resumed effect from the payment-types screen into a SubscriptionInitProgressFetched
 * delivery effect that carries the repository's subscription id. The middleware is a function
 * object, so the store invokes it with the effect and state streams and collects the stream it
 * returns.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware

import com.torletor.platform.lentapay.SubscriptionProgressRepository
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

class GetSubscriptionProgressMiddleware(
    private val subscriptionProgressRepository: SubscriptionProgressRepository,
) : (Flow<LentaPayPaymentTypesEffect>, Flow<LentaPayPaymentTypesState?>) -> Flow<DeliveryTabEffect> {

    override fun invoke(
        inputEffects: Flow<LentaPayPaymentTypesEffect>,
        state: Flow<LentaPayPaymentTypesState?>
    ): Flow<DeliveryTabEffect> {
        return inputEffects
            .filterIsInstance<LentaPayPaymentTypesEffect.Resumed>()
            .mapLatest {
                return@mapLatest DeliveryTabEffect.SubscriptionInitProgressFetched(
                    subscriptionProgressRepository.subscriptionId
                )
            }
    }
}
