/*
 * Builds the subscription_offline_prices_mi Toggle, holding the provider's raw value unmapped
 * (described as JSON banner content) and always marked enabled, with no availableValues list.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda33(private val provider: ToggleProvider) : () -> Any? {
    override fun invoke(): Any {
        val value = provider.getFeatureValue("subscription_offline_prices_mi")
        return Toggle(
            "subscription_offline_prices_mi",
            value,
            "Контент баннера подписки (JSON): deeplink/тексты по режимам, sku_exclusions, списки ТК для офлайн A/B",
            enabled = true
        )
    }
}
