/*
 * Builds a new Toggle for exp_online_subscription_discount on each call. It maps the provider's
 * value with ExpValues.map, uses the result's isEnabled as the enabled flag and offers
 * ExpValues.list() as the selectable values.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/**
 * Подписка на скидку в доставке
 */
public class ToggleProviderLambda157(private val provider: ToggleProvider) :
    () -> Toggle<ExpValues> {
    override fun invoke(): Toggle<ExpValues> {
        val values = ExpValues.map(provider.getFeatureValue("exp_online_subscription_discount"))
        return Toggle(key = "exp_online_subscription_discount",
            value = values,
            description = "Подписка на скидку в доставке",
            availableValues = ExpValues.list(),
            enabled = values.isEnabled)
    }
}
