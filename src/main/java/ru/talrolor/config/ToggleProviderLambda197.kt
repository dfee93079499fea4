/*
 * Builds the toggle for exp_main_page_popup from the ExpValues mapping of its feature value.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/** Toggle for the "exp_main_page_popup" experiment. */
internal fun ToggleProvider.exp_main_page_popup(): Toggle<ExpValues> = let { provider ->
    val expValues = ExpValues.map(provider.getFeatureValue("exp_main_page_popup"))
    // Enabled follows isEnabled of the stored mapped value.
    Toggle(
        key = "exp_main_page_popup",
        value = expValues,
        description = "Поп-ап на Главном экране (вместо фуллскрина)",
        availableValues = ExpValues.list(),
        enabled = expValues.isEnabled,
    )
}
