/*
 * Builds the exp_recommendation_cms experiment toggle on each call. The provider's raw feature
 * value is mapped to an ExpValues entry, and that entry also decides whether the toggle is
 * enabled.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda21(val provider: ToggleProvider) : Function0<Toggle<ExpValues>> {
    override operator fun invoke(): Toggle<ExpValues> {
        val value = ExpValues.map(provider.getFeatureValue("exp_recommendation_cms"))
        return Toggle(
            key = "exp_recommendation_cms",
            value = value,
            description = "Получение рекомендаций корзины из CMS",
            availableValues = ExpValues.list(),
            enabled = value.isEnabled
        )
    }
}
