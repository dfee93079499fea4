/*
 * Reads the feature value for "exp_email_cl", maps it through ExpValues::map, and wraps it in a
 * Toggle offering all ExpValues options, enabled whenever the mapped value reports isEnabled.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ExpEmailClToggle(
    val provider: ToggleProvider,
) : () -> Toggle<ExpValues> {
    override fun invoke(): Toggle<ExpValues> {
        val values = provider.getFeatureValue("exp_email_cl").let(ExpValues::map)
        return Toggle(
            key = "exp_email_cl",
            value = values,
            description = "Попрошайка email в профиле и на экране статуса заказа",
            availableValues = ExpValues.list(),
            enabled = values.isEnabled,
        )
    }
}
