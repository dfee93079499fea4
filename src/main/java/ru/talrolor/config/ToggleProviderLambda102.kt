/*
 * Builds the promo-code add gateway toggle from a stored boolean preference that defaults to false
 * and is both the toggle's value and its enabled state.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda102(private val target: ToggleProvider) : Function0<Any?> {
    override fun invoke(): Toggle<Boolean> {
        val toggleValue = target.preferenceToggle.getToggleValue("is_gateway_cart_promocode_add", false)
        return Toggle(
            "is_gateway_cart_promocode_add",
            toggleValue,
            "Переключение на Api Gateway ручка \"cartPromoCodeAdd\"",
            ExpValues.list(),
            toggleValue
        )
    }
}
