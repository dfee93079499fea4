/*
 * Builds the exp_cart_switch_receiving_method toggle on each call. It maps the provider's raw
 * feature value through ExpValues.map and takes the enabled flag from the resulting entry.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda215(val provider: ToggleProvider) : Function0<Toggle<ExpValues>> {
    override operator fun invoke(): Toggle<ExpValues> {
        val value = ExpValues.map(provider.getFeatureValue("exp_cart_switch_receiving_method"))
        return Toggle(
            key = "exp_cart_switch_receiving_method",
            value = value,
            description = "Свитчер смены режима заказа на корзине",
            availableValues = ExpValues.list(),
            enabled = value.isEnabled
        )
    }
}
