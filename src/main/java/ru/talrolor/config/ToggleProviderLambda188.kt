/*
 * Builds the toggle for the exp_auto_detection_store_for_new_user experiment by mapping its raw
 * feature value through ExpValues. It also has a helper that passes the subscriptions screen's
 * Back navigation effect to a callback the caller supplies.
 */
package ru.talrolor.config

import lansatec.subscriptions.mysubscriptions.mvi.MySubscriptionsStore
import ru.talrolor.config.model.Toggle

/** Toggle for the "exp_auto_detection_store_for_new_user" experiment. */
internal fun ToggleProvider.exp_auto_detection_store_for_new_user(): Toggle<ExpValues> = let { provider ->
    val expValues = ExpValues.map(provider.getFeatureValue("exp_auto_detection_store_for_new_user"))
    // One mapped value feeds both value and enabled, so the two always agree. The trimmed
    // description names the control and test variants.
    Toggle(
        key = "exp_auto_detection_store_for_new_user",
        value = expValues,
        description = """
            Автоопределение ТК для новых пользователей без адресов: "default/control" - без подстановки, "test" - с подстановкой
            """.trimIndent(),
        availableValues = ExpValues.list(),
        enabled = expValues.isEnabled,
    )
}

/** Sends the back navigation effect of the subscriptions screen. */
internal fun sendBackEffect(onEffect: (MySubscriptionsStore.Effect) -> Unit) {
    // Each call invokes the callback exactly once with Back.
    onEffect(MySubscriptionsStore.Effect.Navigation.Back)
}
