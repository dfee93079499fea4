/*
 * Builds the exp_cl_new_tapbar_tab toggle on every invoke by reading the raw flag from the
 * provider and mapping it through ExpValues.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ExpClNewTapbarTabToggleLambda(
    val provider: ToggleProvider
) : () -> Any {
    override fun invoke(): Any {
        // The mapped value is both stored as value and used for enabled through its isEnabled
        // property.
        val values = ExpValues.map(provider.getFeatureValue("exp_cl_new_tapbar_tab"))
        return Toggle(
            key = "exp_cl_new_tapbar_tab",
            value = values,
            description = "вкладка по умолчанию",
            availableValues = ExpValues.list(),
            enabled = values.isEnabled
        )
    }
}
