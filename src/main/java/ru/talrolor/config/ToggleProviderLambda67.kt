/*
 * Builds a Toggle for "new_promov4_override" from the provider's raw value, offers
 * ExpValues.list() as the available values, and marks the toggle as enabled without condition.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda67(private val provider: ToggleProvider) : () -> Any? {
    override fun invoke(): Any? {
        val featureName = "new_promov4_override"
        // The raw provider value is stored as it is. There is no ExpValues.map step, unlike the
        // mapped experiment toggles.
        val value = provider.getFeatureValue(featureName)
        val variants = ExpValues.list()
        // Enabled is fixed to true, so it never follows the fetched value.
        val experiment = true

        return Toggle(
            key = featureName,
            value = value,
            description = "Переопределяет данные для отображения скидок пользователя для нового оффера новичка",
            availableValues = variants,
            enabled = experiment
        )
    }
}
