/*
 * Supplies NavigationMiddleware.Adapter with a default effect filter that turns the store's effect
 * stream into a stream of PaymentEffect.Navigation values. It keeps only BindingEffect wrappers
 * whose paymentEffect is a navigation and unwraps them. A caller may pass its own filter instead.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.middleware.adapter

import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.middleware.NavigationMiddleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * Адаптер, осуществляющий навигацию внутри стора по шагам привязки карты
 */
internal class SubscriptionPaymentMethodNavigationMiddlewareAdapter(
    effectFilter: (Flow<SubscriptionPaymentMethodStore.Effect>) -> Flow<PaymentEffect.Navigation> = { paymentEffects ->
        // Пропускает только события навигации из эффектов привязки
        paymentEffects.filter {
            it is SubscriptionPaymentMethodStore.Effect.BindingEffect
                    && it.paymentEffect is PaymentEffect.Navigation
        }.flatMapLatest {
            // Both casts hold because the filter above already checked both types. flatMapLatest
            // over a one-value flowOf emits each unwrapped navigation once.
            flowOf((it as SubscriptionPaymentMethodStore.Effect.BindingEffect).paymentEffect as PaymentEffect.Navigation)
        }
    }
) : NavigationMiddleware.Adapter<SubscriptionPaymentMethodStore.Effect, SubscriptionPaymentMethodStore.State>(
    effectFilter = effectFilter
)
