/*
 * Holds two lambdas chosen by classId. Branch 0 builds the experiment Toggle for onboarding during
 * order editing. It maps the raw feature value with ExpValues, takes the option list from
 * ExpValues.list() and takes the enabled flag from isEnabled. The other branch asks the
 * subscription payment-method screen to load payment methods through a captured effect callback.
 */
package ru.talrolor.config

import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import ru.talrolor.config.model.Toggle

class ToggleProviderExternalSyntheticLambda62(
    val captured: Any?,
    // Selects which of the lambdas sharing this class is run.
    val classId: Int,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (classId) {
        0 -> {
            val provider = captured as ToggleProvider
            val values = ExpValues.map(provider.getFeatureValue("exp_onboarding_editing_order"))
            val list = ExpValues.list()
            // If the mapped value's isEnabled is false, the toggle is built but marked disabled.
            val enabled = values.isEnabled
            Toggle(
                "exp_onboarding_editing_order",
                values,
                "\u0412\u043a\u043b\u044e\u0447\u0430\u0435\u0442 \u0430\u043d\u0431\u043e\u0440\u0434\u0438\u043d\u0433 \u043f\u0440\u0438 \u0440\u0435\u0434\u0430\u043a\u0442\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u0438 \u0437\u0430\u043a\u0430\u0437\u0430",
                list,
                enabled,
            )
        }
        else -> {
            (captured as (SubscriptionPaymentMethodStore.Effect) -> Unit)
                .invoke(SubscriptionPaymentMethodStore.Effect.GetPaymentMethods.Load)
            // Any classId other than 0 sends the load effect, so the caller must pair that id with
            // an effect callback.
            Unit
        }
    }
}
