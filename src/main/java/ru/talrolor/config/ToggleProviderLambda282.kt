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
class ToggleProviderLambda282(
    val owner: Any,
    val classId: Int
): (() -> Any?) {
    override operator fun invoke(): Any? {
         return when (classId) {
            0 -> {
                // The value is passed through unmapped and no availableValues are given.
                val toggleProvider = owner as ToggleProvider
                Toggle(
                    key = "android_app_version",
                    value = toggleProvider.getFeatureValue("android_app_version"),
                    description = "Версия приложения в сторе",
                    enabled = true
                )
            }
            else -> {
                (owner as SubscriptionManagementViewModel)
                    .effect(SubscriptionManagementStore.Effect.Navigation.GoToPaymentMethods)
                // Each call in this branch emits the navigation effect again and returns Unit, not
                // a Toggle.
                Unit
            }
        }

    }
}
