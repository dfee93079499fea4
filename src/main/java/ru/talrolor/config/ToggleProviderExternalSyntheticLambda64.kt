/*
 * Builds the analytics Toggle for the adjust key, where one analytics feature value is both the
 * toggle's value and its enabled flag.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderExternalSyntheticLambda64(
    val provider: ToggleProvider,
) : () -> Any? {

    override fun invoke(): Any? {
        // Reads the value through getAnalyticsFeatureValue, not getFeatureValue.
        val analyticsFeatureValue = provider.getAnalyticsFeatureValue("is_adjust_enabled")
        return Toggle(
            "is_adjust_enabled",
            analyticsFeatureValue,
            "\u0412\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u0438\u043b\u0438 \u043e\u0442\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u043e\u0442\u043f\u0440\u0430\u0432\u043a\u0438 \u0441\u043e\u0431\u044b\u0442\u0438\u0439 \u0432 Adjust",
            enabled = analyticsFeatureValue,
        )
    }
}
