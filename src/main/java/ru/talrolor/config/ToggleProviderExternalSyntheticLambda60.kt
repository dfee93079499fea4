/*
 * Builds a boolean Toggle for push-token observability whose value and enabled flag are the same
 * feature value.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderExternalSyntheticLambda60(
    val provider: ToggleProvider,
) : () -> Any? {

    override fun invoke(): Any? {
        // false is passed alongside the key to getFeatureValue, so the toggle starts off when no
        // value is set.
        val featureValue = provider.getFeatureValue("enable_push_token_observability_sentry", false)
        return Toggle(
            "enable_push_token_observability_sentry",
            featureValue,
            "\u0412\u043a\u043b\u044e\u0447\u0430\u0435\u0442 operational observability \u0434\u043e\u0441\u0442\u0430\u0432\u043a\u0438 push token \u0432 Sentry",
            enabled = featureValue,
        )
    }
}
