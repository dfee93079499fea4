package lansatec.subscriptions.subscriptionpaymentmethod.content

import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore.Effect
import lansatec.subscriptions.subscriptionpaymentmethod.viewstate.SubscriptionPaymentMethodViewState
import com.lansatec.subscriptions.PaymentMethodAnalyticsType

// Reports the method change to analytics for known payment types, then starts the update.
internal fun newMethodSelectedAction(
    state: SubscriptionPaymentMethodViewState,
    onEffect: (Effect) -> Unit,
): (String, Int) -> Unit = { bindingId, paymentTypeId ->
    val oldMethod = state.bindings.firstOrNull { it.isSelected }
    val analyticsType = PaymentMethodAnalyticsType.fromPaymentTypeId(paymentTypeId)
    val effect = analyticsType?.let { type ->
        Effect.Analytics.ChoosePaymentMethod(
            startPaymentMethod = PaymentMethodAnalyticsType.fromPaymentTypeId(oldMethod?.paymentTypeId),
            currentPaymentMethod = type
        )
    }
    effect?.let(onEffect)
    onEffect(Effect.UpdatePaymentMethod.Start(paymentTypeId.toString(), bindingId))
}
