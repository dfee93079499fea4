/*
 * Builds the order-visibility gateway toggle from a boolean preference that defaults to false and
 * serves as both the toggle's value and its enabled flag.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda104(private val target: ToggleProvider) : Function0<Any?> {
    override fun invoke(): Toggle<Boolean> {
        val toggleValue = target.preferenceToggle.getToggleValue("is_gateway_order_visibility", false)
        return Toggle(
            "is_gateway_order_visibility",
            toggleValue,
            "Переключение на Api Gateway ручка \"OrderVisibilityChange\"",
            ExpValues.list(),
            toggleValue
        )
    }
}
