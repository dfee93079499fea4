/*
 * Builds the chips_onboarding Toggle from the provider's feature value (default false). The toggle
 * is enabled exactly when that value is true and gives no availableValues.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

internal class ChipsOnboardingToggle(
    private val provider: ToggleProvider,
) : () -> Any {

    override fun invoke(): Any = provider.getFeatureValue("chips_onboarding", false).let {
        Toggle(
        key = "chips_onboarding",
        value = it, 
        description = "Отображение онбординга Фишек на К1 и Профиле",
        enabled = it,
    )
    }
}
