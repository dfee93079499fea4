/*
 * Builds a Toggle for is_gateway_payments_default from the provider's preference toggles, passing
 * false as the fallback. The same boolean is used as both the toggle's value and its enabled flag.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda112(val provider: ToggleProvider) : Function0<Any> {

    override fun invoke(): Any {
        val toggleValue = provider.preferenceToggle.getToggleValue("is_gateway_payments_default", false)
        val list = ExpValues.list()
        return Toggle(
            "is_gateway_payments_default",
            toggleValue,
            "Переключение на Api Gateway ручка \"PaymentTypeSaveDefault\"",
            list,
            toggleValue
        )
    }
}
