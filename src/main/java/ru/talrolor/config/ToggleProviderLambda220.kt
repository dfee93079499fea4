/*
 * Builds the exp_br_1521_refresh_auth_token toggle on each call. The provider's raw feature value
 * is mapped to an ExpValues entry, which supplies both the toggle value and its enabled flag.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda220(val provider: ToggleProvider) : Function0<Toggle<ExpValues>> {
    override operator fun invoke(): Toggle<ExpValues> {
        val value = ExpValues.map(provider.getFeatureValue("exp_br_1521_refresh_auth_token"))
        return Toggle(
            key = "exp_br_1521_refresh_auth_token",
            value = value,
            description = "Переключает логику паспорт токенов с рефрешем: \"default/control\" - старая логика, \"test\" - новая логика",
            availableValues = ExpValues.list(),
            enabled = value.isEnabled
        )
    }
}
