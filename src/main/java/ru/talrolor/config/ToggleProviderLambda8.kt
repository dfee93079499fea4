/*
 * Builds a Toggle for "exp_order_feedback_show" from the value normalised by ExpValues.map. No
 * available values are attached, and enabled follows the mapped value.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda8(private val provider: ToggleProvider) : () -> Any? {
    override fun invoke(): Any? {
        val featureName = "exp_order_feedback_show"
        val value = ExpValues.map(provider.getFeatureValue(featureName))
        // Enabled comes from the mapped value's isEnabled, so it tracks the remote assignment.
        val experiment = value.isEnabled

        return Toggle(
            key = featureName,
            value = value,
            description = "БШ оценки показывается на всех экранах (false - только на главной)",
            enabled = experiment
        )
    }
}
