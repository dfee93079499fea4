/*
 * Configures the shared add-card-result middleware for the subscription payment-method store. It
 * forwards two mappers, both feature flags and the card-addition source unchanged to
 * HandleAddCardResultMiddleware.Adapter.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.middleware.adapter

import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.CardAdditionSource
import com.torletor.platform.cart.android.payment.middleware.HandleAddCardResultMiddleware

/**
 * By default the store state is ignored in favour of emptyPaymentState(), and effects are wrapped
 * in BindingEffect. Kotlin callers skipping these defaults must name the later required arguments.
 */
internal class SubscriptionPaymentMethodHandleAddCardResultMiddlewareAdapter @JvmOverloads constructor(
    stateMapper: (SubscriptionPaymentMethodStore.State) -> PaymentState = { emptyPaymentState() },
    effectMapper: (PaymentEffect) -> SubscriptionPaymentMethodStore.Effect = { effect ->
        SubscriptionPaymentMethodStore.Effect.BindingEffect(effect)
    },
    sberBankEnabled: Boolean,
    googlePayEnabled: Boolean,
    source: CardAdditionSource
) : HandleAddCardResultMiddleware.Adapter<
    SubscriptionPaymentMethodStore.Effect,
    SubscriptionPaymentMethodStore.State
    >(
    stateMapper,
    effectMapper,
    sberBankEnabled,
    googlePayEnabled,
    source
)
