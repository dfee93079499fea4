/*
 * Builds the Boolean toggle for addresses_service_optimization, reading the feature with false as
 * its fallback. It also has a helper that forwards the subscriptions screen's Back effect to a
 * callback.
 */
package ru.talrolor.config

import lansatec.subscriptions.mysubscriptions.mvi.MySubscriptionsStore
import ru.talrolor.config.model.Toggle

/** Toggle for the "addresses_service_optimization" feature. */
internal fun ToggleProvider.addresses_service_optimization(): Toggle<Boolean> = let { provider ->
    val featureValue = provider.getFeatureValue("addresses_service_optimization", false)
    // The single read value drives both value and enabled, so an absent feature leaves the toggle
    // off.
    Toggle(
        key = "addresses_service_optimization",
        value = featureValue,
        description = "Включаем оптимизацию запросов в сервисе адресов",
        enabled = featureValue,
    )
}

/** Sends the back navigation effect of the subscriptions screen. */
internal fun sendNavigationBackEffect(onEffect: (MySubscriptionsStore.Effect) -> Unit) {
    // Invokes the callback once with Back.
    onEffect(MySubscriptionsStore.Effect.Navigation.Back)
}
