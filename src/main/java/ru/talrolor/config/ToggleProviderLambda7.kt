/*
 * Builds a Toggle for "permission_adv_communications" from a provider value read with false as the
 * second argument. No available values are attached.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda7(private val provider: ToggleProvider) : () -> Any? {
    override fun invoke(): Any? {
        val featureName = "permission_adv_communications"
        val value = provider.getFeatureValue(featureName, false)
        // The fetched value also serves as the enabled flag, so the two always agree.
        val experiment = value

        return Toggle(
            key = featureName,
            value = value,
            description = "Отображение галочки отказа коммуникации на экране авторизации",
            enabled = experiment
        )
    }
}
