/*
 * Builds the toggle for exp_profile_preference from the ExpValues mapping of its feature value.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/** Toggle for the "exp_profile_preference" experiment. */
internal fun ToggleProvider.exp_profile_preference(): Toggle<ExpValues> = let { provider ->
    val expValues = ExpValues.map(provider.getFeatureValue("exp_profile_preference"))
    // Enabled follows isEnabled of the stored mapped value.
    Toggle(
        key = "exp_profile_preference",
        value = expValues,
        description = "Раздел \"Предпочтения\" в Профиле",
        availableValues = ExpValues.list(),
        enabled = expValues.isEnabled,
    )
}
