/*
 * Reads "is_velrovio" from the provider as a Boolean, passing false alongside the key, and uses
 * that one flag both as the toggle's value and as its enabled state.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class IsVelrovioToggle(
    val provider: ToggleProvider,
) : () -> Toggle<Boolean> {
    override fun invoke(): Toggle<Boolean> {
        val currentState = provider.getFeatureValue("is_velrovio", false)
        return Toggle(
            key = "is_velrovio",
            value = currentState,
            description = "Включает возможность отправлять чайвые сборщику и курьеру",
            availableValues = ExpValues.list(),
            enabled = currentState,
        )
    }
}
