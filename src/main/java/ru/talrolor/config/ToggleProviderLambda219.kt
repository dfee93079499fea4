/*
 * Puts two unrelated bodies in one Function0 class. With id 0 it builds the exp_bs_homepage toggle
 * from a ToggleProvider; with any other id it sends a Back navigation effect through a callback
 * held as the receiver.
 */
package ru.talrolor.config

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect

import ru.talrolor.config.model.Toggle

// Holds two lambda bodies; id selects which one runs.
class ToggleProviderLambda219(
    val receiver: Any?,
    val id: Int
) : Function0<Any> {
    override operator fun invoke(): Any {
        // Any id other than 0 treats the receiver as the effect callback, so pairing an id with
        // the wrong receiver throws a ClassCastException.
        when (id) {
            0 -> {
                val provider: ToggleProvider = receiver as ToggleProvider
                val value = ExpValues.map(provider.getFeatureValue("exp_bs_homepage"))
                return Toggle(
                    key = "exp_bs_homepage",
                    value = value,
                    description = "Шторка выбора режима по тапу «Главная» на разводящей: \"default\", \"control\" — сразу карта, \"test\" — шторка как у «Каталога»",
                    availableValues = ExpValues.list(),
                    enabled = value.isEnabled
                )
            }
            else -> {
                // This cast checks only that the receiver is a one-argument function, not its
                // parameter type. The body passes GoodsCategoriesEffect.Navigation.Back to the
                // callback and returns Unit.
                val onEffect: (GoodsCategoriesEffect) -> Unit = receiver as (GoodsCategoriesEffect) -> Unit
                onEffect.invoke(GoodsCategoriesEffect.Navigation.Back)
                return Unit
            }
        }
    }
}
