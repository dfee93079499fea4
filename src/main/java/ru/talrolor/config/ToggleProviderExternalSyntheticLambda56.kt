/*
 * Holds two lambdas chosen by classId. Branch 0 builds the experiment Toggle for point deduction.
 * It maps the raw feature value through ExpValues, takes the option list from ExpValues.list() and
 * takes the enabled flag from the mapped value's isEnabled. The other branch sends EditMode(false)
 * through a captured effect callback. That mirrors the EditMode(true) branch in
 * ToggleProviderExternalSyntheticLambda55, so the two instances turn edit mode off and on.
 */
package ru.talrolor.config

import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import ru.talrolor.config.model.Toggle

class ToggleProviderExternalSyntheticLambda56(
    val captured: Any?,
    // Selects which of the lambdas sharing this class is run.
    val classId: Int,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (classId) {
        0 -> {
            val provider = captured as ToggleProvider
            val values = ExpValues.map(provider.getFeatureValue("is_deducting_points"))
            val list = ExpValues.list()
            // Enabled comes from the mapped value and not from the raw feature value, so whatever
            // ExpValues.map decides sets whether the toggle is on.
            val enabled = values.isEnabled
            // Unlike the toggle in ToggleProviderExternalSyntheticLambda55, this call passes no
            // trailing sixth argument.
            Toggle(
                "is_deducting_points",
                values,
                "\u041e\u0433\u0440\u0430\u043d\u0438\u0447\u0435\u043d\u0438\u0435 \u043d\u0430 \u0441\u043f\u0438\u0441\u0430\u043d\u0438\u0435 \u0431\u0430\u043b\u043b\u043e\u0432 \u043e\u0442 \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u0438 \u043a\u043e\u0440\u0437\u0438\u043d\u044b. default/control \u043e\u0433\u0440\u0430\u043d\u0438\u0447\u0435\u043d\u0438\u0435 \u043e\u0442\u043a\u043b\u044e\u0447\u0435\u043d\u043e, test-\u043e\u0433\u0440\u0430\u043d\u0438\u0447\u0435\u043d\u0438\u0435 \u0432\u043a\u043b\u044e\u0447\u0435\u043d\u043e",
                list,
                enabled,
            )
        }
        else -> {
            (captured as (SubscriptionPaymentMethodStore.Effect) -> Unit)
                .invoke(SubscriptionPaymentMethodStore.Effect.EditMode(false))
            Unit
        }
    }
}
