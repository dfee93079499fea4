/*
 * Produces a Toggle for exp_mna_orders_editing from the provider's value mapped through ExpValues,
 * with enabled taken from that value's isEnabled.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/**
 * Редактирование заказа. Доставка
 */
public class ToggleProviderLambda160(private val provider: ToggleProvider) :
    () -> Toggle<ExpValues> {
    override fun invoke(): Toggle<ExpValues> {
        val values = ExpValues.map(provider.getFeatureValue("exp_mna_orders_editing"))
        // trimIndent removes the blank first and last lines of the raw string and its common
        // leading indentation, so the stored description is a single line.
        return Toggle(key = "exp_mna_orders_editing",
            value = values,
            description = """
            [квартал] Редактирование заказа. Доставка
        """.trimIndent(),
            availableValues = ExpValues.list(),
            enabled = values.isEnabled)
    }
}
