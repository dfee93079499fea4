/*
 * Builds the toggle for exp_newcomer_splashscreen from the ExpValues mapping of its feature value.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/** Toggle for the "exp_newcomer_splashscreen" experiment. */
internal fun ToggleProvider.exp_newcomer_splashscreen(): Toggle<ExpValues> = let { provider ->
    val expValues = ExpValues.map(provider.getFeatureValue("exp_newcomer_splashscreen"))
    // Enabled follows isEnabled, and the trimmed description spells out what the control and test
    // variants show.
    Toggle(
        key = "exp_newcomer_splashscreen",
        value = expValues,
        description = """
            Сплэшскрин оффера новичка: "default/control" - стандартный сплэш, "test" - промо-сплэш новичка
            """.trimIndent(),
        availableValues = ExpValues.list(),
        enabled = expValues.isEnabled,
    )
}
