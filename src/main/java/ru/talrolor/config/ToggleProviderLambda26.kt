/*
 * Builds a fresh Toggle on each call for the experiment that shows the user's discounts on the
 * main screen.
 */
package ru.talrolor.config

import kotlin.jvm.functions.Function0
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda26(private val provider: ToggleProvider) : Function0<Toggle<ExpValues>> {
    override fun invoke(): Toggle<ExpValues> {
        val value = ExpValues.map(provider.getFeatureValue("exp_new_promo_network"))
        // The value comes from ExpValues.map over the raw string. Enabled follows that value's
        // isEnabled, and the description notes the data source new_promo_network.
        return Toggle(
            key = "exp_new_promo_network",
            value = value,
            description = "Включает отображение скидок пользователя на главном экране " +
                    "(данные берутся из new_promo_network)",
            availableValues = ExpValues.list(),
            enabled = value.isEnabled,
        )
    }
}
