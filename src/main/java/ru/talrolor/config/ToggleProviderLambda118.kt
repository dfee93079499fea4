/*
 * Builds a Toggle for is_gateway_order_lookup from the provider's preference toggles with false as
 * the fallback. That one boolean is passed as both the toggle's value and its enabled flag.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda118(val provider: ToggleProvider) : Function0<Any> {

    override fun invoke(): Any {
        val toggleValue = provider.preferenceToggle.getToggleValue("is_gateway_order_lookup", false)
        val list = ExpValues.list()
        return Toggle(
            "is_gateway_order_lookup",
            toggleValue,
            "Переключение на Api Gateway ручка \"OrderLookup\"",
            list,
            toggleValue
        )
    }
}
