/*
 * Each call returns an always-enabled Toggle holding the loyalty screen's external link, read from
 * the provider.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda49(
    val provider: ToggleProvider
) : Function0<Any?> {
    override fun invoke(): Any? {
        val key = "loyalty_more_external_link"
        var featureValue = provider.getFeatureValue(key)
        // An empty remote value is replaced by a fixed fallback link, so the Toggle never holds an
        // empty string.
        if (featureValue.length == 0) {
            featureValue = "https://app.links.example/joSm"
        }
        return Toggle(key, featureValue, enabled = true)
    }
}
