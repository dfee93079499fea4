/*
 * Builds a Toggle for an experiment key whose raw remote value is normalised through
 * ExpValues.map. ExpValues.list() supplies the offered variants, and enabled follows the mapped
 * result.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda70(private val provider: ToggleProvider) : () -> Any? {
    override fun invoke(): Any? {
        val featureName = "exp_yandex_pay_available"
        val value = ExpValues.map(provider.getFeatureValue(featureName))
        val variants = ExpValues.list()
        // Enabled is read from the mapped value's isEnabled, so a change in the remote assignment
        // switches it.
        val experiment = value.isEnabled

        return Toggle(
            key = featureName,
            value = value,
            description = "Яндекс Пэй как способ оплаты/привязки. default/control — выключен, test — включен. Только для Ромашки.",
            availableValues = variants,
            enabled = experiment
        )
    }
}
