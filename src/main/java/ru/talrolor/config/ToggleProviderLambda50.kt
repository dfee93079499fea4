/*
 * Each call returns an always-enabled Toggle holding the staging push-statistics collector URL.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda50(
    val provider: ToggleProvider
) : Function0<Any?> {
    override fun invoke(): Any? {
        val name = "url_push_statistics_service_stage"
        var value = provider.getFeatureValue(name)
        // Only an empty value triggers the fixed staging fallback. Any other string is used
        // unchanged.
        if (value.length == 0) {
            value = "https://push-statistic-service.stg.platform.company.example/push/api/v1/notification"
        }
        return Toggle(name, value, "Url тестового стенда колектора пушей", enabled = true)
    }
}
