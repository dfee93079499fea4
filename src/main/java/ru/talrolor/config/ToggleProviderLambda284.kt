package ru.talrolor.config

import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementViewModel
import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementStore
import ru.talrolor.config.model.Toggle

/**
 * Класс-обработчик для значения фича тоглов.
 *
 * При classId == 0 owner — ToggleProvider, иначе — SubscriptionManagementViewModel,
 * которой отправляется переход к способам оплаты.
 */
@Suppress("MayBeConstant")
class ToggleProviderLambda284(
    val owner: Any,
    val classId: Int
): (() -> Any?) {
    override operator fun invoke(): Any? {
         return when (classId) {
            0 -> {
                // This data is not mapped, so whatever the provider returns is stored as the
                // value.
                val featureValue = (owner as ToggleProvider).getFeatureValue("in_app_update_hard")
                Toggle(
                    key = "in_app_update_hard",
                    value = featureValue,
                    description = "Данные для принудительного обновления",
                    enabled = true
                )
            }
            else -> {
                (owner as SubscriptionManagementViewModel)
                    .effect(SubscriptionManagementStore.Effect.Navigation.GoToPaymentMethods)
                // This branch returns Unit, so a caller that expects a Toggle gets one only with
                // classId 0.
                Unit
            }
        }

    }
}
