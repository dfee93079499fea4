/*
 * Reads the boolean preference "is_gateway_cart_item_add", with false as the default, and wraps it
 * in a gateway Toggle whose enabled flag mirrors that value.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

internal class CartItemAddToggle(
    private val provider: ToggleProvider,
) : () -> Any {

    override fun invoke(): Any = provider.preferenceToggle.getToggleValue("is_gateway_cart_item_add", false).let {
        Toggle(
        key = "is_gateway_cart_item_add",
        value = it, 
        description = "Переключение на Api Gateway ручка \"CartItemAdd\"",
        availableValues = ExpValues.list(),
        enabled = it,
    )
    }
}
