/*
 * Each call turns the provider's current value for the fullscreen/story experiment into ExpValues
 * and wraps it in a Toggle with the option list.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda41(
    val provider: ToggleProvider
) : Function0<Any?> {
    override fun invoke(): Any? {
        val expName = "exp_fullscreen"
        // The provider is queried on every invoke, so a changed remote value shows up on the next
        // call.
        val values = ExpValues.map(provider.getFeatureValue(expName))
        val list = ExpValues.list()
        val enabled = values.isEnabled
        return Toggle(
            expName,
            values,
            "Показывать ли фуллскрин/стори на главном экране",
            list,
            enabled
        )
    }
}
