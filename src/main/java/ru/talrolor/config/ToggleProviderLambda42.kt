/*
 * Each call builds a Toggle for the experiment that decides whether an explanatory message is
 * shown, from the provider's current value mapped through ExpValues.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda42(
    val provider: ToggleProvider
) : Function0<Any?> {
    override fun invoke(): Any? {
        val expName = "exp_be_soon_show_explain_message"
        val values = ExpValues.map(provider.getFeatureValue(expName))
        val list = ExpValues.list()
        // The enabled flag is taken from the mapped value and is not fixed, unlike the Toggles
        // built from plain settings.
        val enabled = values.isEnabled
        return Toggle(
            expName,
            values,
            "Показывать информационное сообщение на экране \"C\u043a\u043e\u0440\u043e буду\"",
            list,
            enabled
        )
    }
}
