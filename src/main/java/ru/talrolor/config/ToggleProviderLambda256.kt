/*
 * Builds a fresh Toggle on each call for the experiment that controls the subscription entry point
 * in the profile screen.
 */
package ru.talrolor.config

import kotlin.jvm.functions.Function0
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda256(private val provider: ToggleProvider) : Function0<Toggle<ExpValues>> {
    override fun invoke(): Toggle<ExpValues> {
        val value = ExpValues.map(provider.getFeatureValue("exp_subscription_entry_profile"))
        // The raw value is mapped through ExpValues.map, and enabled follows the mapped value's
        // isEnabled rather than the raw string.
        return Toggle(
            key = "exp_subscription_entry_profile",
            value = value,
            description = "MI-3707 точка входа в подписку в Профиле: default/control — выкл, test — вкл",
            availableValues = ExpValues.list(),
            enabled = value.isEnabled,
        )
    }
}
