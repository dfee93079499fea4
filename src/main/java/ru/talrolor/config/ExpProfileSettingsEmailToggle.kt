/*
 * Converts the raw "exp_profile_settings_email" feature value with ExpValues::map and exposes it
 * as a Toggle over all ExpValues options, enabled exactly when the mapped value's isEnabled is
 * true.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ExpProfileSettingsEmailToggle(
    val provider: ToggleProvider
) : () -> Toggle<ExpValues> {
    override fun invoke(): Toggle<ExpValues> {
        val values = provider.getFeatureValue("exp_profile_settings_email").let(ExpValues::map)
        return Toggle(
            key = "exp_profile_settings_email",
            value = values,
            description = "Настройка получения чеков на email",
            availableValues = ExpValues.list(),
            enabled = values.isEnabled,
        )
    }
}
