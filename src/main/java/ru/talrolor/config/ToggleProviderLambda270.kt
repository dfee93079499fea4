/*
 * Builds the exp_search_seen_before Toggle, wrapping the provider's feature value with
 * ExpValues.map and taking enabled from that map's isEnabled.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda270(val provider: ToggleProvider) : () -> Any? {

    override fun invoke(): Any? {
        val map = ExpValues.map(provider.getFeatureValue("exp_search_seen_before"))
        val list = ExpValues.list()
        val enabled = map.isEnabled
        return Toggle("exp_search_seen_before", map, "Показ просмотренных товаров в поиске", list, enabled)
    }
}
