/*
 * Builds the exp_aa_toggle_3 A/A-test Toggle: the raw feature value is mapped to an ExpValues
 * entry, whose isEnabled sets enabled, and all ExpValues are offered as choices.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda30(private val provider: ToggleProvider) : () -> Any? {

    override fun invoke(): Any {
        val value = ExpValues.map(provider.getFeatureValue("exp_aa_toggle_3"))

        return Toggle(
            key = "exp_aa_toggle_3",
            value = value,
            description = "Тогл для А/А тестов",
            availableValues = ExpValues.list(),
            enabled = value.isEnabled
        )
    }
}
