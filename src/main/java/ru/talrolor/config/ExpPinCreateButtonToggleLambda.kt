/*
 * Builds the exp_pin_create_button toggle on every invoke by reading the provider's raw flag and
 * mapping it through ExpValues.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ExpPinCreateButtonToggleLambda(
    val provider: ToggleProvider
) : () -> Any {
    override fun invoke(): Any {
        // The mapped value is both stored as value and used for enabled through its isEnabled,
        // with ExpValues.list() as the choices.
        val values = ExpValues.map(provider.getFeatureValue("exp_pin_create_button"))
        return Toggle(
            key = "exp_pin_create_button",
            value = values,
            description = "Включает фиксированную кнопку оформления заказа",
            availableValues = ExpValues.list(),
            enabled = values.isEnabled
        )
    }
}
