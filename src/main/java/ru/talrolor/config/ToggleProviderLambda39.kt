/*
 * Dispatches on classId: 0 builds the sorting_catalog config Toggle with the raw provider value,
 * ExpValues choices and enabled forced true; any other id sends CancelSubscriptionButtonClick to a
 * SubscriptionManagementViewModel target.
 */
package ru.talrolor.config

import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementViewModel
import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementStore
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda39(
    private val target: Any,
    private val classId: Int
) : () -> Any? {
    /**
     * classId decides which cast applies to target, so a mismatched pair throws
     * ClassCastException.
     */
    override fun invoke(): Any? = when (classId) {
        0 -> run {
            val value = (target as ToggleProvider).getFeatureValue("sorting_catalog")
            Toggle("sorting_catalog", value, "Ранжирование и модификация категорий через GrowthBook", availableValues = ExpValues.list(), enabled = true)
        }

        else -> run {
            (target as SubscriptionManagementViewModel).effect(SubscriptionManagementStore.Effect.CancelSubscription.CancelSubscriptionButtonClick)
            Unit
        }
    }
}
