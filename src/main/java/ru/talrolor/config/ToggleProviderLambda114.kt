/*
 * Builds a Toggle for is_gateway_payments_binding_remove from the provider's preference toggles,
 * passing false as the fallback. The resulting boolean serves as both the toggle's value and its
 * enabled flag.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda114(val provider: ToggleProvider) : Function0<Any> {

    override fun invoke(): Any {
        val toggleValue = provider.preferenceToggle.getToggleValue("is_gateway_payments_binding_remove", false)
        val list = ExpValues.list()
        return Toggle(
            "is_gateway_payments_binding_remove",
            toggleValue,
            "Переключение на Api Gateway ручка \"PaymentBindingRemove\"",
            list,
            toggleValue
        )
    }
}
