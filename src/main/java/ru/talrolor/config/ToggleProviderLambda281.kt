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
class ToggleProviderLambda281(
    val owner: Any,
    val classId: Int
): (() -> Any?) {
    override operator fun invoke(): Any? {
         // Any classId other than 0 is treated as the view-model branch, and a mismatched owner
         // fails its cast with a ClassCastException.
         return when (classId) {
            0 -> {
                val toggleProvider = owner as ToggleProvider
                // enabled is taken from the mapped ExpValues entry.
                val values = ExpValues.map(toggleProvider.getFeatureValue("exp_auto_fill_coupon"))
                Toggle(
                    key = "exp_auto_fill_coupon",
                    value = values,
                    description = "Авто подстановка промокода скопированного пользователем",
                    availableValues = ExpValues.list(),
                    enabled = values.isEnabled
                )
            }
            else -> {
                (owner as SubscriptionManagementViewModel)
                    .effect(SubscriptionManagementStore.Effect.Navigation.GoToPaymentMethods)
                // The effect call is made only for its side effect, and Unit gives this branch an
                // explicit result.
                Unit
            }
        }

    }
}
