/*
 * Reports three kinds of analytics effect from the internal flow to the analytics object and adds
 * no effects of its own. The external flow is not read. Each effect is mapped to an empty flow, so
 * this middleware's output never emits.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.middleware

import lansatec.subscriptions.subscriptionpaymentmethod.SubscriptionPaymentMethodAnalytics
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

internal class SubscriptionPaymentMethodAnalyticsMiddleware(
    private val analytics: SubscriptionPaymentMethodAnalytics
) : (Flow<SubscriptionPaymentMethodStore.Effect>, Flow<SubscriptionPaymentMethodStore.Effect>) ->
        Flow<SubscriptionPaymentMethodStore.Effect> {

    override operator fun invoke(
        internalFlow: Flow<SubscriptionPaymentMethodStore.Effect>,
        externalFlow: Flow<SubscriptionPaymentMethodStore.Effect>
    ): Flow<SubscriptionPaymentMethodStore.Effect> {
        return internalFlow
            .flatMapLatest {
                // Every other effect type, such as the GetPaymentMethods ones, reaches else and is
                // ignored.
                when (it) {
                    is SubscriptionPaymentMethodStore.Effect.Analytics.AddNewPaymentTypePressed -> {
                        analytics.addNewPaymentTypePressed()
                    }
                    is SubscriptionPaymentMethodStore.Effect.Analytics.ChoosePaymentMethod -> {
                        analytics.choosePaymentMethod(
                            it.startPaymentMethod,
                            it.currentPaymentMethod
                        )
                    }
                    is SubscriptionPaymentMethodStore.Effect.Analytics.PaymentMethodView -> {
                        analytics.paymentMethodView()
                    }
                    else -> Unit
                }
                // Analytics only reports events and emits no effects
                emptyFlow<SubscriptionPaymentMethodStore.Effect>()
            }
    }
}
