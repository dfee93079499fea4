/*
 * Holds two lambdas chosen by classId. Branch 0 builds an experiment Toggle whose value, option
 * list and enabled flag all come from ExpValues. The other branch turns edit mode on through a
 * captured effect callback.
 */
package ru.talrolor.config

import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import ru.talrolor.config.model.Toggle

class ToggleProviderExternalSyntheticLambda55(
    val captured: Any?,
    // Selects which of the lambdas sharing this class is run.
    val classId: Int,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (classId) {
        0 -> {
            val provider = captured as ToggleProvider
            // ExpValues.map converts the raw feature value into the object whose isEnabled decides
            // the toggle's enabled state. ExpValues.list() supplies the list that becomes the
            // toggle's fourth argument.
            val values = ExpValues.map(provider.getFeatureValue("exp_mi_without_subscriptions"))
            val list = ExpValues.list()
            val enabled = values.isEnabled
            Toggle(
                "exp_mi_without_subscriptions",
                values,
                "MI \u0431\u0435\u0437 \u043f\u043e\u0434\u043f\u0438\u0441\u043e\u0447\u043d\u044b\u0445 \u0446\u0435\u043d: default/control \u2014 \u043a\u043b\u044e\u0447 \u043d\u0435 \u0432 Experiments, test \u2014 \u0433\u0440\u0443\u043f\u043f\u0430 test \u0432 Experiments",
                list,
                enabled,
                true,
            )
        }
        else -> {
            (captured as (SubscriptionPaymentMethodStore.Effect) -> Unit)
                .invoke(SubscriptionPaymentMethodStore.Effect.EditMode(true))
            // Any classId other than 0 lands here, so only 0 builds the toggle.
            Unit
        }
    }
}
