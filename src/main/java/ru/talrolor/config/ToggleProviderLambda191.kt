/*
 * Builds the toggle for exp_qr_code_action_banner from the ExpValues mapping of its feature value.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/** Toggle for the "exp_qr_code_action_banner" experiment. */
internal fun ToggleProvider.exp_qr_code_action_banner(): Toggle<ExpValues> = let { provider ->
    val expValues = ExpValues.map(provider.getFeatureValue("exp_qr_code_action_banner"))
    // Value and enabled come from the same mapped result, so they cannot disagree.
    Toggle(
        key = "exp_qr_code_action_banner",
        value = expValues,
        description = "Скрываемый баннер на модальном окне штрихкода Карты №1",
        availableValues = ExpValues.list(),
        enabled = expValues.isEnabled,
    )
}
