/*
 * Builds the toggle for exp_fetch_deprecated_toggles_from_cdn from the ExpValues mapping of its
 * feature value.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/** Toggle for the "exp_fetch_deprecated_toggles_from_cdn" experiment. */
internal fun ToggleProvider.exp_fetch_deprecated_toggles_from_cdn(): Toggle<ExpValues> = let { provider ->
    val expValues = ExpValues.map(provider.getFeatureValue("exp_fetch_deprecated_toggles_from_cdn"))
    // Enabled follows isEnabled of the mapped value, and every ExpValues entry is listed as
    // available.
    Toggle(
        key = "exp_fetch_deprecated_toggles_from_cdn",
        value = expValues,
        description = "Включает загрузку списка deprecated тогглов с CDN",
        availableValues = ExpValues.list(),
        enabled = expValues.isEnabled,
    )
}
