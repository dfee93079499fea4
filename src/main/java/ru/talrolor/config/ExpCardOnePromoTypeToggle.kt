/*
 * Reads the feature value for "exp_cardOne_promo_type", converts it with ExpValues::map, and
 * returns a Toggle listing every ExpValues option, with enabled taken from the mapped value's
 * isEnabled.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ExpCardOnePromoTypeToggle(
    val provider: ToggleProvider,
) : () -> Toggle<ExpValues> {
    override fun invoke(): Toggle<ExpValues> {
        val values = provider.getFeatureValue("exp_cardOne_promo_type").let(ExpValues::map)
        return Toggle(
            key = "exp_cardOne_promo_type",
            value = values,
            description = "Меняет скрываемый баннер на карусель баннеров",
            availableValues = ExpValues.list(),
            enabled = values.isEnabled,
        )
    }
}
