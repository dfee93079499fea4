/*
 * Acts as a zero-argument function whose result depends on classId. With classId 0 it builds the
 * exp_subscriptions_payment_service Toggle from ExpValues mapping of the raw string. Any other
 * classId casts target to SubscriptionDetailsViewModel and emits the Navigation.ToFaq effect,
 * returning Unit.
 */
package ru.talrolor.config

import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsViewModel
import lansatec.subscriptions.subscriptiondetails.mvi.SubscriptionDetailsStore
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda205(private val target: Any, private val classId: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val caller = target as ToggleProvider
                with(caller) {
                    val value = ExpValues.map(getFeatureValue("exp_subscriptions_payment_service"))
                    Toggle(
                        "exp_subscriptions_payment_service",
                        value,
                        "Оплата подписок через сервис оплат",
                        availableValues = ExpValues.list(),
                        enabled = value.isEnabled
                    )
                }
            }

            else -> {
                val caller = target as SubscriptionDetailsViewModel
                caller.effect(SubscriptionDetailsStore.Effect.Navigation.ToFaq)
                Unit
            }
        }
    }
}
