/*
 * Builds the exp_hide_nearby_stores_gr_3118 toggle whenever it is invoked. The provider is queried
 * afresh on every call, so the returned Toggle follows the provider's current value rather than
 * one captured when this object was created.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda210(val provider: ToggleProvider) : Function0<Toggle<ExpValues>> {
    override operator fun invoke(): Toggle<ExpValues> {
        val value = ExpValues.map(provider.getFeatureValue("exp_hide_nearby_stores_gr_3118"))
        return Toggle(
            key = "exp_hide_nearby_stores_gr_3118",
            value = value,
            description = "Блок «Магазины рядом» на разводящей: \"default/control\" - показываем, \"test\" - скрываем",
            availableValues = ExpValues.list(),
            enabled = value.isEnabled
        )
    }
}
