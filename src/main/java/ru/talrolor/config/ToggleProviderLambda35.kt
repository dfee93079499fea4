/*
 * Builds the exp_promo_and_bonus Toggle, which governs whether a promo code and bonuses can be
 * activated together at checkout; the raw value becomes an ExpValues entry whose isEnabled drives
 * enabled.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda35(private val provider: ToggleProvider) : () -> Any? {
    override fun invoke(): Any {
        val value = ExpValues.map(
            provider.getFeatureValue("exp_promo_and_bonus")
        )
        return Toggle(
            "exp_promo_and_bonus",
            value,
            description = "Запрет одновременной активации промокода и бонусов в чекауте",
            availableValues = ExpValues.list(),
            enabled = value.isEnabled
        )
    }
}
