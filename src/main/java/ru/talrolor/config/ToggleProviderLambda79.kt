/*
 * Builds a Toggle for "exp_loy_new_view_coupon". The raw remote value is normalised with
 * ExpValues.map, ExpValues.list() supplies the variants, and enabled follows the mapped value.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda79(private val provider: ToggleProvider) : () -> Any? {
    override fun invoke(): Any? {
        val featureName = "exp_loy_new_view_coupon"
        val value = ExpValues.map(provider.getFeatureValue(featureName))
        val variants = ExpValues.list()
        // Enabled is derived from the mapped value's isEnabled rather than fixed, so it moves with
        // the remote assignment.
        val experiment = value.isEnabled

        return Toggle(
            key = featureName,
            value = value,
            description = "Выводить купоны promoCodes с одинаковым значением promoCode",
            availableValues = variants,
            enabled = experiment
        )
    }
}
