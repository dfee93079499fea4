/*
 * Builds the delivery-interval gateway toggle. The stored preference, false when unset, supplies
 * both the value and the enabled state, with ExpValues.list() as options.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda103(private val target: ToggleProvider) : Function0<Any?> {
    override fun invoke(): Toggle<Boolean> {
        val toggleValue = target.preferenceToggle.getToggleValue("is_gateway_delivery_interval", false)
        return Toggle(
            "is_gateway_delivery_interval",
            toggleValue,
            "Переключение на Api Gateway ручка \"UserAddressDeliveryIntervalSearchsynced\"",
            ExpValues.list(),
            toggleValue
        )
    }
}
