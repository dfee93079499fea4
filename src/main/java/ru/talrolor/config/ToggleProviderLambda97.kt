/*
 * Builds the show_onboarding_points Toggle from the provider's preferenceToggle, passing true with
 * the key. The value read becomes both the toggle's value and its last argument.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/** Builds the "show_onboarding_points" toggle of [provider]. */
class ToggleProviderLambda97(private val provider: ToggleProvider) : () -> Any? {

    override fun invoke(): Any? {
        val value = provider.preferenceToggle.getToggleValue("show_onboarding_points", true)
        return Toggle(
            "show_onboarding_points",
            value,
            "Отображение онбординга Истории начислений в Профиле",
            emptyList(),
            value
        )
    }
}
