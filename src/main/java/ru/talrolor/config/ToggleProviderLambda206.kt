/*
 * Acts as a zero-argument function whose result depends on classId. With classId 0 it builds the
 * subscriptions_re_request Toggle from the raw string without mapping. Any other classId sends
 * OpenProductScanner through the view model's interactor rather than its own effect method.
 */
package ru.talrolor.config

import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsViewModel
import lansatec.subscriptions.subscriptiondetails.mvi.SubscriptionDetailsStore
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda206(private val target: Any, private val classId: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val caller = target as ToggleProvider
                with(caller) {
                    val value = getFeatureValue("subscriptions_re_request")
                    Toggle(
                        "subscriptions_re_request",
                        value,
                        "Периодичность перезапроса GET /payments/subscriptions на экране Подписки",
                        enabled = value.isNotBlank()
                    )
                }
            }

            else -> {
                val caller = target as SubscriptionDetailsViewModel
                // Each call creates a new OpenProductScanner instance.
                caller.interactor.effect(SubscriptionDetailsStore.Effect.Navigation.OpenProductScanner())
                Unit
            }
        }
    }
}
