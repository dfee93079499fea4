/*
 * Builds the exp_search_category_chips Toggle on every call. It matches the provider's feature
 * value against the ExpABValues entries, ignoring case, and falls back to DEFAULT when no entry
 * equals it.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda229(private val provider: ToggleProvider) : Function0<Toggle<*>> {
    override fun invoke(): Toggle<*> {
        val variants = ExpABValues.list()
        val enabled = ExpABValues.entries.find {
            it.value.equals(provider.getFeatureValue("exp_search_category_chips"), ignoreCase = true)
        } ?: ExpABValues.DEFAULT
        return Toggle("exp_search_category_chips", enabled, "Кнопка \"Развернуть\" для чипсов", variants, enabled.isEnabled)
    }
}
