/*
 * Builds the exp_search_plp_slider Toggle from the provider's feature value wrapped by
 * ExpValues.map, with the enabled flag taken from that map rather than fixed.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda271(val provider: ToggleProvider) : () -> Any? {

    override fun invoke(): Any? {
        val map = ExpValues.map(provider.getFeatureValue("exp_search_plp_slider"))
        val list = ExpValues.list()
        val enabled = map.isEnabled
        return Toggle("exp_search_plp_slider", map, "Включает слайдер фото в листингах поиска и каталога. Приоритет выше чем у exp_search_new_plp", list, enabled)
    }
}
