/*
 * Acts as a zero-argument function whose result depends on classId. With classId 0 it reads
 * exp_without_a_doorbell through a ToggleProvider and wraps the value in a Toggle. Any other
 * classId treats target as SubscriptionManagementViewModel and sends it a navigation effect.
 * target must match classId, or the cast throws ClassCastException.
 */
package ru.talrolor.config

import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementViewModel
import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementStore
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda2(private val target: Any, private val classId: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val caller = target as ToggleProvider
                with(caller) {
                    // The raw string is compared case-insensitively with each entry's value. An
                    // unknown or misspelled setting matches nothing and falls back to DEFAULT.
                    val value = ExpWithoutADoorbellValues.values()
                        .find { it.value.equals(getFeatureValue("exp_without_a_doorbell"), ignoreCase = true) }
                        ?: ExpWithoutADoorbellValues.DEFAULT
                    Toggle(
                        "exp_without_a_doorbell",
                        value,
                        "Включает функционал показа плашки Не звонить в дверь",
                        enabled = value == ExpWithoutADoorbellValues.TEST_A
                            || value == ExpWithoutADoorbellValues.TEST_B
                    )
                }
            }

            else -> {
                val caller = target as SubscriptionManagementViewModel
                caller.effect(SubscriptionManagementStore.Effect.Navigation.GoToOtherSubscriptions)
                // Unit is returned explicitly so this branch still yields a value for the Any?
                // result.
                Unit
            }
        }
    }
}
