/*
 * Builds a Toggle for "stamps_items_availability" from a provider value read with true as the
 * second argument, and attaches ExpValues.list() as the variants.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda74(private val provider: ToggleProvider) : () -> Any? {
    override fun invoke(): Any? {
        val featureName = "stamps_items_availability"
        // This read passes true as the second argument, where the other two-argument reads in this
        // package pass false.
        val value = provider.getFeatureValue(featureName, true)
        val variants = ExpValues.list()
        // The fetched value doubles as the enabled flag.
        val experiment = value

        return Toggle(
            key = featureName,
            value = value,
            description = "Доступность экрана товары за фишки",
            availableValues = variants,
            enabled = experiment
        )
    }
}
