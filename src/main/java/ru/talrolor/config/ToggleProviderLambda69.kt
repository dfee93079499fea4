/*
 * Builds a Toggle for "exp_sbp_enabled". The raw remote value is normalised with ExpValues.map,
 * ExpValues.list() supplies the variants, and the enabled flag follows the mapped value.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda69(private val provider: ToggleProvider) : () -> Any? {
    override fun invoke(): Any? {
        val featureName = "exp_sbp_enabled"
        val value = ExpValues.map(provider.getFeatureValue(featureName))
        val variants = ExpValues.list()
        // Enabled comes from the mapped value's isEnabled, so it tracks the remote assignment
        // rather than being fixed.
        val experiment = value.isEnabled

        return Toggle(
            key = featureName,
            value = value,
            description = "Включает или отключает СБП. default, control - СБП выключен, test - СБП включен",
            availableValues = variants,
            enabled = experiment
        )
    }
}
