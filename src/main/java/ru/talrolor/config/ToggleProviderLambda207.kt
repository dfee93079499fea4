/*
 * Acts as a zero-argument function whose result depends on classId. With classId 0 it builds the
 * exp_goals_email_push Toggle through ExpValues mapping and lists every option as availableValues.
 * Any other classId casts target to SubscriptionDetailsViewModel and emits the
 * DetailedConditionsBottomSheet.Show effect.
 */
package ru.talrolor.config

import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsViewModel
import lansatec.subscriptions.subscriptiondetails.mvi.SubscriptionDetailsStore
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda207(private val target: Any, private val classId: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val caller = target as ToggleProvider
                with(caller) {
                    val value = ExpValues.map(getFeatureValue("exp_goals_email_push"))
                    Toggle(
                        "exp_goals_email_push",
                        value,
                        "Экран по новым целям",
                        availableValues = ExpValues.list(),
                        enabled = value.isEnabled
                    )
                }
            }

            else -> {
                val caller = target as SubscriptionDetailsViewModel
                caller.effect(SubscriptionDetailsStore.Effect.DetailedConditionsBottomSheet.Show)
                Unit
            }
        }
    }
}
