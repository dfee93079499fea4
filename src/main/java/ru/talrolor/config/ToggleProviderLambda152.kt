/*
 * On each invoke, builds a Toggle for exp_more_about_price. Its value is the provider's feature
 * value mapped through ExpValues, and its enabled flag follows that mapped value.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/**
 * Новая реализация боттомшита «Подробнее о сумме» (test — новая, default/control — старая)
 */
public class ToggleProviderLambda152(private val provider: ToggleProvider) :
    () -> Toggle<ExpValues> {
    override fun invoke(): Toggle<ExpValues> {
        // The provider is queried on every call, and nothing is cached in this class.
        val values = ExpValues.map(provider.getFeatureValue("exp_more_about_price"))
        return Toggle(key = "exp_more_about_price",
            value = values,
            description = "Новая реализация боттомшита «Подробнее о сумме» (test — новая, default/control — старая)",
            availableValues = ExpValues.list(),
            enabled = values.isEnabled)
    }
}
