package ru.talrolor.config.domains

import com.torletor.platform.preferences.PreferencesApi

/**
 * Хосты API. Сохранённое в настройках переопределение применяется **только в продакшене**
 * (см. [isProductionEnvironment]); в остальных окружениях используются встроенные значения.
 *
 * [sessionHosts] — хосты, зафиксированные при создании объекта.
 * [bootstrap] — только встроенные значения.
 */
class ApiDomainsConfigStore(
    val preferencesApi: PreferencesApi
) {
    /**
     * Must stay above sessionHosts: property initializers run in declaration order, so placed
     * below it this would still be null when passed to the parser.
     */
    val bootstrap: ApiDomainHosts = ApiDomainHosts(
        "https://monolith.example",
        "https://api.example",
        "https://growthbook-cdn.api.example",
        "https://android-stream.telemetry.example",
        "https://otel-collector.telemetry.example/v1/traces",
        "https://SENTRY_PUBLIC_KEY@sentry.example/5",
        "wss://ws.api.example:8443/connection/websocket",
        "https://gateway-cdn.api.example/v1/frontend/features"
    )

    /**
     * Computed once at construction; persistIfChanged does not alter it for this object.
     */
    val sessionHosts: ApiDomainHosts = if (isProductionEnvironment()) {
        ApiDomainsJsonParser.parseStoredHosts(
            preferencesApi.apiDomainsOverrideJson,
            bootstrap
        )
    } else {
        bootstrap
    }

    /** true только если [PreferencesApi.apiGatewayEnvironment] и [PreferencesApi.environment] равны Production. */
    fun isProductionEnvironment(): Boolean =
        preferencesApi.apiGatewayEnvironment == "Production" &&
            preferencesApi.environment == "Production"

    fun persistIfChanged(hosts: ApiDomainHosts) {
        // Outside production nothing is written, as the override is read only there.
        if (!isProductionEnvironment()) return
        val encoded = ApiDomainsJsonParser.json.encodeToString(ApiDomainHosts.serializer(), hosts)
        // Unchanged JSON causes no preference write.
        if (preferencesApi.apiDomainsOverrideJson != encoded) {
            preferencesApi.apiDomainsOverrideJson = encoded
        }
    }
}
