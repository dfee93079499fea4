/*
 * Builds a fresh Toggle on each call for the experiment showing free delivery on the add-to-cart
 * button in the product detail screen.
 */
package ru.talrolor.config

import kotlin.jvm.functions.Function0
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda262(private val provider: ToggleProvider) : Function0<Toggle<ExpValues>> {
    override fun invoke(): Toggle<ExpValues> {
        val value = ExpValues.map(provider.getFeatureValue("exp_search_free_delivery_pdp_btn"))
        // The raw value is converted by ExpValues.map, and the enabled flag comes from the
        // converted value's isEnabled.
        return Toggle(
            key = "exp_search_free_delivery_pdp_btn",
            value = value,
            description = "Бесплатная доставка в деталке на кнопке в корзину",
            availableValues = ExpValues.list(),
            enabled = value.isEnabled,
        )
    }
}
