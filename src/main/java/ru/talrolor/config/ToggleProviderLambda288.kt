/*
 * Dispatches on classId: 0 returns the hard_update_application Toggle, always marked enabled
 * whatever value is fetched; any other id sends the PaymentInfo.Load effect to a
 * SubscriptionManagementViewModel target.
 */
package ru.talrolor.config

import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementViewModel
import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementStore
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda288(
    private val target: Any,
    private val classId: Int
) : () -> Any? {
    override fun invoke(): Any? = when (classId) {
        0 -> run {
            val value = (target as ToggleProvider).getFeatureValue("hard_update_application")
            Toggle("hard_update_application", value, "Данные для принудительного обновления", enabled = true)
        }

        else -> run {
            (target as SubscriptionManagementViewModel).effect(SubscriptionManagementStore.Effect.PaymentInfo.Load)
            // Unit is returned explicitly so this branch still yields a value for the Any? result.
            Unit
        }
    }
}
