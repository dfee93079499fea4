/*
 * Reads the "is_gateway_cart_item_modify" preference with false as the default and returns it as a
 * gateway Toggle offering ExpValues.list(), whose enabled flag equals the value read.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

internal class CartItemModifyToggle(
    private val provider: ToggleProvider,
) : () -> Any {

    override fun invoke(): Any = provider.preferenceToggle.getToggleValue("is_gateway_cart_item_modify", false).let {
        Toggle(
        key = "is_gateway_cart_item_modify",
        value = it, 
        description = "Переключение на Api Gateway ручка \"CartItemModify\"",
        availableValues = ExpValues.list(),
        enabled = it,
    )
    }
}
