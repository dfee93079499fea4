/*
 * Turns the stored "is_gateway_delivery_interval_list_for_edit" flag into a gateway Toggle on each
 * invoke, so the result reflects the preference at call time rather than at construction.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

internal class DeliveryIntervalListForEditToggle(

    private val provider: ToggleProvider
) : () -> Any {
    override fun invoke(): Any {
        val toggleValue = provider.preferenceToggle.getToggleValue("is_gateway_delivery_interval_list_for_edit", false)
        return Toggle(
            key = "is_gateway_delivery_interval_list_for_edit",
            value = toggleValue,
            description = "Переключение на Api Gateway ручка \"DeliveryIntervalListForEdit\"",
            availableValues = ExpValues.list(),
            enabled = toggleValue
        )
    }
}
