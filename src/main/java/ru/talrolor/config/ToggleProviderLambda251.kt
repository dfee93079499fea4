/*
 * Builds a fresh Toggle for the price-timer experiment on each call, from the provider's current
 * raw value for its key.
 */
package ru.talrolor.config

import kotlin.jvm.functions.Function0
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda251(private val provider: ToggleProvider) : Function0<Toggle<ExpValues>> {
    override fun invoke(): Toggle<ExpValues> {
        // The raw string is converted with ExpValues.map, and the toggle's enabled flag copies the
        // isEnabled of that mapped value.
        val value = ExpValues.map(provider.getFeatureValue("exp_hit_price_timer"))
        return Toggle(
            key = "exp_hit_price_timer",
            value = value,
            description = "Включает отображение таймера для товарных каруселей и товарных акций",
            availableValues = ExpValues.list(),
            enabled = value.isEnabled,
        )
    }
}
