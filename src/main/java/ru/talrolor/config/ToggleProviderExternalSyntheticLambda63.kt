/*
 * Holds two lambdas chosen by classId. Branch 0 builds the experiment Toggle that removes the
 * subtext from the start-editing dialog, using ExpValues for the value, option list and enabled
 * flag. The other branch sends two effects in a row through a captured callback.
 */
package ru.talrolor.config

import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import ru.talrolor.config.model.Toggle

class ToggleProviderExternalSyntheticLambda63(
    val captured: Any?,
    // Selects which of the lambdas sharing this class is run.
    val classId: Int,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (classId) {
        0 -> {
            val provider = captured as ToggleProvider
            val values = ExpValues.map(provider.getFeatureValue("exp_removetext_start_edit"))
            val list = ExpValues.list()
            val enabled = values.isEnabled
            Toggle(
                "exp_removetext_start_edit",
                values,
                "\u0423\u0431\u0438\u0440\u0430\u0435\u0442 \u0441\u0430\u0431\u0442\u0435\u043a\u0441\u0442 \u0432 \u0434\u0438\u0430\u043b\u043e\u0433\u0435 \u00ab\u041d\u0430\u0447\u0430\u0442\u044c \u0440\u0435\u0434\u0430\u043a\u0442\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u0435?\u00bb",
                list,
                enabled,
            )
        }
        else -> {
            // The callback is cast once and kept in a local so that both effects go to the same
            // function.
            val function = captured as (SubscriptionPaymentMethodStore.Effect) -> Unit
            // The analytics effect for the add-payment-type press is sent before the sheet is
            // shown.
            function.invoke(SubscriptionPaymentMethodStore.Effect.Analytics.AddNewPaymentTypePressed)
            function.invoke(SubscriptionPaymentMethodStore.Effect.ShowAddMethodSheet)
            Unit
        }
    }
}
