/*
 * Builds the exp_aa_toggle_2 Toggle for A/A tests, mapping the provider's raw feature value to an
 * ExpValues entry whose isEnabled decides enabled, with every ExpValues option listed as a choice.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda29(private val provider: ToggleProvider) : () -> Any? {

    override fun invoke(): Any {
        val value = ExpValues.map(
            provider.getFeatureValue(
                "exp_aa_toggle_2"
            )
        )

        return Toggle(
            key = "exp_aa_toggle_2",
            value = value,
            description = "Тогл для А/А тестов",
            availableValues = ExpValues.list(),
            enabled = value.isEnabled
        )
    }
}
