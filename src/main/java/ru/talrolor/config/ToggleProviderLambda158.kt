/*
 * Returns a Boolean Toggle for is_agw_v2. The provider's value serves both as the Toggle's value
 * and as its enabled flag, so the toggle is enabled exactly when the value is true.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/**
 * Использование agw v2 в запросах
 */
public class ToggleProviderLambda158(private val provider: ToggleProvider) :
    () -> Toggle<Boolean> {
    override fun invoke(): Toggle<Boolean> {
        val featureValue = provider.getFeatureValue("is_agw_v2", false)
        return Toggle(key = "is_agw_v2",
            value = featureValue,
            description = "Использование agw v2 в запросах",
            enabled = featureValue
        )
    }
}
