/*
 * Builds the exp_cart_title_mode toggle over ExpABValues. It matches the raw feature string to an
 * entry directly, rather than through a mapping helper.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda214(val provider: ToggleProvider) : Function0<Toggle<ExpABValues>> {
    override operator fun invoke(): Toggle<ExpABValues> {
        // Compares each entry's value with the feature string, ignoring case, and queries the
        // provider once per entry checked. A null or unmatched string falls back to DEFAULT.
        val value = ExpABValues
            .entries.firstOrNull { it.value.equals(provider.getFeatureValue("exp_cart_title_mode"), ignoreCase = true) }
            ?: ExpABValues.DEFAULT
        return Toggle(
            key = "exp_cart_title_mode",
            value = value,
            description = "Обновить заголовкк нав-бара",
            availableValues = ExpABValues.list(),
            enabled = value.isEnabled
        )
    }
}
