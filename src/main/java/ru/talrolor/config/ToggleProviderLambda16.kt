/*
 * On each invoke, reads exp_visual_csat_options from the provider and maps it through ExpValues.
 * It returns a Toggle with ExpValues.list() as its choices and the mapped value's isEnabled as its
 * enabled flag.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/**
 * Новые опции в оценке заказа/покупки по формату магазина
 */
public class ToggleProviderLambda16(private val provider: ToggleProvider) :
    () -> Toggle<ExpValues> {
    override fun invoke(): Toggle<ExpValues> {
        val values = ExpValues.map(provider.getFeatureValue("exp_visual_csat_options"))
        return Toggle(key = "exp_visual_csat_options",
            value = values,
            description = "Новые опции в оценке заказа/покупки по формату магазина",
            availableValues = ExpValues.list(),
            enabled = values.isEnabled)
    }
}
