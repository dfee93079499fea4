/*
 * Builds the exp_cl_new_tapbar_onboarding_main toggle on every invoke by reading the raw flag from
 * the provider and mapping it through ExpValues.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ExpClNewTapbarOnboardingMainToggleLambda(
    val provider: ToggleProvider
) : () -> Any {
    override fun invoke(): Any {
        val values = ExpValues.map(provider.getFeatureValue("exp_cl_new_tapbar_onboarding_main"))
        // The enabled state follows the mapped value's isEnabled, and ExpValues.list() supplies
        // the choices offered for this key.
        return Toggle(
            key = "exp_cl_new_tapbar_onboarding_main",
            value = values,
            description = "онбординг на главной",
            availableValues = ExpValues.list(),
            enabled = values.isEnabled
        )
    }
}
