/*
 * Builds a Toggle for "exp_new_action_pages". The raw remote value is normalised with
 * ExpValues.map, ExpValues.list() supplies the variants, and the enabled flag follows the mapped
 * value.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda75(private val provider: ToggleProvider) : () -> Any? {
    override fun invoke(): Any? {
        val featureName = "exp_new_action_pages"
        val value = ExpValues.map(provider.getFeatureValue(featureName))
        val variants = ExpValues.list()
        // Enabled tracks the mapped value's isEnabled rather than being fixed, so it moves with
        // the remote assignment.
        val experiment = value.isEnabled

        return Toggle(
            key = featureName,
            value = value,
            description = "Включён ли новый детальный экран акции/товарные акции в каталоге",
            availableValues = variants,
            enabled = experiment
        )
    }
}
