/*
 * Builds the exp_search_pdp_banner Toggle on every call from the provider's current feature value,
 * mapped through ExpValues, with isEnabled as the final flag.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda227(private val provider: ToggleProvider) : Function0<Toggle<*>> {
    override fun invoke(): Toggle<*> {
        val variants = ExpValues.list()
        val enabled = ExpValues.map(provider.getFeatureValue("exp_search_pdp_banner"))
        return Toggle("exp_search_pdp_banner", enabled, "Баннеры в деталке. Товары за 1 рубль", variants, enabled.isEnabled)
    }
}
