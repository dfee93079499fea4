/*
 * Builds the payment-type-search gateway toggle from a stored boolean preference that is false
 * when unset and is used as both value and enabled flag.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda109(private val target: ToggleProvider) : Function0<Any?> {
    override fun invoke(): Toggle<Boolean> {
        val toggleValue = target.preferenceToggle.getToggleValue("is_gateway_payments", false)
        return Toggle(
            "is_gateway_payments",
            toggleValue,
            "Переключение на Api Gateway ручка \"PaymentTypeSearch\"",
            ExpValues.list(),
            toggleValue
        )
    }
}
