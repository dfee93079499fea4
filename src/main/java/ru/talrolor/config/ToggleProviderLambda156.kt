/*
 * Each invoke reads exp_card1_start_page from the provider and maps it through ExpValues. It
 * returns a Toggle that lists ExpValues.list() as its choices and whose enabled flag is the mapped
 * value's isEnabled.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/**
 * Эксперимент по открытию Карты №1 при нажатии на датаматрикс
 */
public class ToggleProviderLambda156(private val provider: ToggleProvider) :
    () -> Toggle<ExpValues> {
    override fun invoke(): Toggle<ExpValues> {
        val values = ExpValues.map(provider.getFeatureValue("exp_card1_start_page"))
        return Toggle(key = "exp_card1_start_page",
            value = values,
            description = "Эксперимент по открытию Карты№1 при нажатии на датаматрикс",
            availableValues = ExpValues.list(),
            enabled = values.isEnabled)
    }
}
