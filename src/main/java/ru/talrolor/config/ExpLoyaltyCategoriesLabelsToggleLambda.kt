/*
 * Builds the exp_loyalty_categories_labels toggle on every invoke by reading the provider's raw
 * flag and mapping it through ExpValues.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ExpLoyaltyCategoriesLabelsToggleLambda(
    val provider: ToggleProvider
) : () -> Any {
    override fun invoke(): Any {
        // The mapped value is both stored as value and used for enabled through its isEnabled,
        // with ExpValues.list() as the choices.
        val values = ExpValues.map(provider.getFeatureValue("exp_loyalty_categories_labels"))
        return Toggle(
            key = "exp_loyalty_categories_labels",
            value = values,
            description = "Отображение лейблов у категорий БИ",
            availableValues = ExpValues.list(),
            enabled = values.isEnabled
        )
    }
}
