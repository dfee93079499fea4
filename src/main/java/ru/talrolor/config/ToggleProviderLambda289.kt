/*
 * Builds the exp_subscription_entry_order_history experiment Toggle: the raw feature value is
 * mapped through ExpValues, the full ExpValues list is offered as choices, and enabled follows the
 * mapped value's isEnabled.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda289(private val provider: ToggleProvider) : () -> Any? {
    override fun invoke(): Any {
        val value = ExpValues.map(
            provider.getFeatureValue("exp_subscription_entry_order_history")
        )
        return Toggle(
            "exp_subscription_entry_order_history",
            value,
            description = "MI-3707 точка входа в подписку в Истории покупок: " +
                "default/control — выкл, test — вкл",
            availableValues = ExpValues.list(),
            enabled = value.isEnabled
        )
    }
}
