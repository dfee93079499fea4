/*
 * Builds a fresh Toggle for the product-promotion timer config on each call, keeping the
 * provider's raw string as the value.
 */
package ru.talrolor.config

import kotlin.jvm.functions.Function0
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda253(private val provider: ToggleProvider) : Function0<Toggle<String>> {
    override fun invoke(): Toggle<String> {
        val value = provider.getFeatureValue("is_timer_action")
        // Enabled is always true here, and the raw value is passed through without mapping or
        // checking against ExpValues.
        return Toggle(
            key = "is_timer_action",
            value = value,
            description = "Конфиг для отображения таймера товарных акций",
            availableValues = ExpValues.list(),
            enabled = true,
        )
    }
}
