package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/** Toggle for the "exp_profile_preference" experiment. */
internal fun ToggleProvider.exp_profile_preference(): Toggle<ExpValues> = let { provider ->
    val expValues = ExpValues.map(provider.getFeatureValue(name = "exp_profile_preference"))
    // The mapped ExpValues drives both value and default, so both change together when the read
    // value changes.
    Toggle(
        name = "exp_profile_preference",
        value = expValues,
        description = "Раздел \"Предпочтения\" в Профиле",
        values = ExpValues.list(),
        defaultValue = expValues.isEnabled,
    )
}
