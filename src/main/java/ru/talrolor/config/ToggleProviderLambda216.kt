/*
 * Puts two unrelated bodies in one Function0 class. With id 0 it builds the exp_cart_scroll_mode
 * toggle from a ToggleProvider; with any other id it hides the detailed-conditions bottom sheet by
 * sending an effect to a SubscriptionDetailsViewModel.
 */
package ru.talrolor.config

import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsViewModel
import lansatec.subscriptions.subscriptiondetails.mvi.SubscriptionDetailsStore

import ru.talrolor.config.model.Toggle

// Holds two lambda bodies; id selects which one runs.
class ToggleProviderLambda216(
    val receiver: Any?,
    val id: Int
) : Function0<Any> {
    override operator fun invoke(): Any {
        // Any id except 0 runs the else branch, so the receiver must then be a
        // SubscriptionDetailsViewModel, or the cast throws a ClassCastException.
        when (id) {
            0 -> {
                val provider: ToggleProvider = receiver as ToggleProvider
                val value = ExpValues.map(provider.getFeatureValue("exp_cart_scroll_mode"))
                return Toggle(
                    key = "exp_cart_scroll_mode",
                    value = value,
                    description = "Показ режима в навбаре при скролле на корзине",
                    availableValues = ExpValues.list(),
                    enabled = value.isEnabled
                )
            }
            else -> {
                val viewModel: SubscriptionDetailsViewModel = receiver as SubscriptionDetailsViewModel
                // The body only dispatches the Hide effect and returns Unit; acting on that effect
                // is left to the view model.
                viewModel.effect(SubscriptionDetailsStore.Effect.DetailedConditionsBottomSheet.Hide)
                return Unit
            }
        }
    }
}
