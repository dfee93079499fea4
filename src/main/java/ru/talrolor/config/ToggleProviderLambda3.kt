/*
 * Builds the exp_new_user_promo_profile Toggle from the provider's value mapped through ExpValues;
 * unlike the sibling experiment toggles it passes no availableValues, so Toggle's default for that
 * parameter applies.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda3(private val provider: ToggleProvider) : () -> Any? {
    override fun invoke(): Any {
        val value = ExpValues.map(
            provider.getFeatureValue("exp_new_user_promo_profile")
        )

        return Toggle(
            "exp_new_user_promo_profile",
            value,
            description = "Отображение банера новичка",
            enabled = value.isEnabled
        )
    }
}
