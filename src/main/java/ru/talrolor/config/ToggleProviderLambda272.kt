/*
 * Builds the Toggle for the exp_search_quantity_discount_promo experiment. invoke reads the raw
 * feature value, maps it through ExpValues and takes the enabled flag from the mapped entry.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/**
 * Класс-обработчик для значения фича тоглов.
 */
@Suppress("MayBeConstant")
class ToggleProviderLambda272(
    val toggleProvider: ToggleProvider
): (() -> Any?) {
    override operator fun invoke(): Any? {
         // The value is mapped once, so the value and enabled fields always come from the same
         // ExpValues entry.
         val values = ExpValues.map(toggleProvider.getFeatureValue("exp_search_quantity_discount_promo"))
         return Toggle(
            key = "exp_search_quantity_discount_promo",
            value = values,
            description = "Визуализация гипервыгоды для прогрессивных скидок",
            availableValues = ExpValues.list(),
            enabled = values.isEnabled
        )

    }
}
