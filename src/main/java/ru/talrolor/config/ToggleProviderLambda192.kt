/*
 * Builds the toggle for exp_qr_code_personal_promo from the ExpValues mapping of its feature
 * value.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/** Toggle for the "exp_qr_code_personal_promo" experiment. */
internal fun ToggleProvider.exp_qr_code_personal_promo(): Toggle<ExpValues> = let { provider ->
    val expValues = ExpValues.map(provider.getFeatureValue("exp_qr_code_personal_promo"))
    // Enabled mirrors isEnabled of the mapped value stored in value.
    Toggle(
        key = "exp_qr_code_personal_promo",
        value = expValues,
        description = "Персональные предложения на полноэкранном штрихкоде Карты №1",
        availableValues = ExpValues.list(),
        enabled = expValues.isEnabled,
    )
}
