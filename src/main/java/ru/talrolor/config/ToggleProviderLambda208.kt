/*
 * Acts as a zero-argument function whose result depends on classId. With classId 0 it builds the
 * is_max_id_validation Toggle from a boolean read through a ToggleProvider. Any other classId
 * casts target to SubscriptionDetailsViewModel and sends OpenProductScanner through its
 * interactor.
 */
package ru.talrolor.config

import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsViewModel
import lansatec.subscriptions.subscriptiondetails.mvi.SubscriptionDetailsStore
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda208(private val target: Any, private val classId: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val caller = target as ToggleProvider
                with(caller) {
                    // false is passed as the default when reading the flag, and enabled mirrors
                    // the result.
                    val value = getFeatureValue("is_max_id_validation", false)
                    Toggle(
                        "is_max_id_validation",
                        value,
                        "Подтверждение возраста через Цифровой ID MAX",
                        enabled = value
                    )
                }
            }

            else -> {
                val caller = target as SubscriptionDetailsViewModel
                // A fresh OpenProductScanner effect is built on every call.
                caller.interactor.effect(SubscriptionDetailsStore.Effect.Navigation.OpenProductScanner())
                Unit
            }
        }
    }
}
