/*
 * Builds a Toggle for "is_ct_banners" from the raw provider value. It carries no available values,
 * and enabled is fixed to true.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda72(private val provider: ToggleProvider) : () -> Any? {
    override fun invoke(): Any? {
        val featureName = "is_ct_banners"
        val value = provider.getFeatureValue(featureName)
        // Enabled never depends on the fetched value here.
        val experiment = true

        return Toggle(
            key = featureName,
            value = value,
            description = "Баннеры для каталога",
            enabled = experiment
        )
    }
}
