/*
 * Builds the Toggle for the early-acceptance experiment. It maps the provider's raw value through
 * ExpValues, uses ExpValues.list() as the option list and takes the enabled flag from the mapped
 * value's isEnabled.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderExternalSyntheticLambda6(
    val provider: ToggleProvider,
) : () -> Any? {

    override fun invoke(): Any? {
        // The provider is captured when the object is created, so each invoke reads the feature
        // value afresh.
        val values = ExpValues.map(provider.getFeatureValue("exp_can_accept_early"))
        val list = ExpValues.list()
        val enabled = values.isEnabled
        return Toggle(
            "exp_can_accept_early",
            values,
            "\u0412\u043a\u043b\u044e\u0447\u0430\u0435\u0442 \u0444\u0443\u043d\u043a\u0446\u0438\u043e\u043d\u0430\u043b \"\u041c\u043e\u0433\u0443 \u043f\u0440\u0438\u043d\u044f\u0442\u044c \u0437\u0430\u043a\u0430\u0437 \u0440\u0430\u043d\u044c\u0448\u0435\"",
            list,
            enabled,
        )
    }
}
