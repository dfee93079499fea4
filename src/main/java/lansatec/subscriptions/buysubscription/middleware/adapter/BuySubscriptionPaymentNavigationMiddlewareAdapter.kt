/*
 * Passes the payment navigation middleware only the navigation effects that payment binding
 * effects carry, unwrapped from the buy-subscription effect stream. The default transformer goes
 * to the NavigationMiddleware.Adapter constructor, and a caller may pass a different one.
 */
package lansatec.subscriptions.buysubscription.middleware.adapter

import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionState
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.middleware.NavigationMiddleware
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * The opt-in is needed for flatMapLatest, which unwraps each matching effect through a one-element
 * flow. Its casts cannot fail because the filter has already checked both types.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class BuySubscriptionPaymentNavigationMiddlewareAdapter(
    navigationTransformer: (Flow<BuySubscriptionEffect>) -> Flow<PaymentEffect.Navigation> = { upstream ->
        // Only payment binding effects that carry a navigation effect are passed on
        upstream
            .filter { effect ->
                effect is BuySubscriptionEffect.PaymentService.BindingEffect &&
                    effect.paymentEffect is PaymentEffect.Navigation
            }
            .flatMapLatest { effect ->
                flowOf(
                    (effect as BuySubscriptionEffect.PaymentService.BindingEffect)
                        .paymentEffect as PaymentEffect.Navigation
                )
            }
    }
) : NavigationMiddleware.Adapter<BuySubscriptionEffect, BuySubscriptionState>(navigationTransformer)
