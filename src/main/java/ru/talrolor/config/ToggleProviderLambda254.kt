/*
 * Builds a fresh Toggle on each call for the start and main page discount bubble config, using the
 * provider's raw string.
 */
package ru.talrolor.config

import kotlin.jvm.functions.Function0
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda254(private val provider: ToggleProvider) : Function0<Toggle<String>> {
    override fun invoke(): Toggle<String> {
        val value = provider.getFeatureValue("bubble_discount_startpage_mainpage")
        // The string is kept unmapped, so it can be any value the provider returns. Enabled is
        // fixed to true regardless of that value.
        return Toggle(
            key = "bubble_discount_startpage_mainpage",
            value = value,
            description = "конфиг для включения/отключения скидки и установки значения",
            availableValues = ExpValues.list(),
            enabled = true,
        )
    }
}
