/*
 * Builds a Toggle for exp_banner_sbp_checkout_step_3 from the ExpSbpBannerBadgeValues entry whose
 * value matches the feature value, ignoring case. DEFAULT is used when no entry matches.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda12(val provider: ToggleProvider) : Function0<Any> {

    override fun invoke(): Any {
        val values = ExpSbpBannerBadgeValues.entries.firstOrNull {
            // getFeatureValue is called again for each entry checked, until one matches.
            it.value.equals(provider.getFeatureValue("exp_banner_sbp_checkout_step_3"), ignoreCase = true)
        } ?: ExpSbpBannerBadgeValues.DEFAULT
        val list = ExpSbpBannerBadgeValues.entries.map { it.value }.toList()
        // Only TEST_A and TEST_B count as enabled, so DEFAULT or any other entry yields false.
        val enabled = values == ExpSbpBannerBadgeValues.TEST_A || values == ExpSbpBannerBadgeValues.TEST_B
        return Toggle(
            "exp_banner_sbp_checkout_step_3",
            values,
            "Включает функционал показа баннера СБП на 3 шаге чекаута",
            list,
            enabled
        )
    }
}
