/*
 * Builds the SBP checkout badge toggle from an experiment string mapped to an
 * ExpSbpBannerBadgeValues entry.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda10(private val target: ToggleProvider) : Function0<Any?> {
    override fun invoke(): Toggle<ExpSbpBannerBadgeValues> {
        val expValue =
            ExpSbpBannerBadgeValues.entries.find {
                // Case is ignored, and a string that matches no entry falls back to DEFAULT.
                it.value.equals(target.getFeatureValue("exp_badge_sbp_checkout_step_3"), true)
            } ?: ExpSbpBannerBadgeValues.DEFAULT
        // Only TEST_A and TEST_B turn the toggle on.
        val isEnabled = expValue == ExpSbpBannerBadgeValues.TEST_A || expValue == ExpSbpBannerBadgeValues.TEST_B
        return Toggle(
            "exp_badge_sbp_checkout_step_3",
            expValue,
            "Включает функционал показа шилдиков \"Это удобно\" и \"Акция\" на 3 шаге чекаута",
            enabled = isEnabled
        )
    }
}
