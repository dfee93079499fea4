/*
 * Dispatches on classId: 0 builds the badges_override config Toggle, passing the raw value
 * unmapped yet listing ExpValues as choices and forcing enabled to true; any other id sends
 * Navigation.Back to a SubscriptionManagementViewModel target.
 */
package ru.talrolor.config

import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementViewModel
import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementStore
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda34(
    private val target: Any,
    private val classId: Int
) : () -> Any? {
    override fun invoke(): Any? = when (classId) {
        0 -> run {
            val value = (target as ToggleProvider).getFeatureValue("badges_override")
            Toggle("badges_override", value, "Конфиг для получения кастомных бейджей товаров", availableValues = ExpValues.list(), enabled = true)
        }

        else -> run {
            (target as SubscriptionManagementViewModel).effect(SubscriptionManagementStore.Effect.Navigation.Back)
            Unit
        }
    }
}
