package ru.talrolor.config.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Частичный набор хостов API: все поля необязательны, ключи JSON в snake_case.
 */
@Serializable
data class ApiDomainHostsPartial(
    val monolit: String? = null,
    @SerialName("api_gateway") val apiGateway: String? = null,
    val growthbook: String? = null,
    val snowplow: String? = null,
    val apm: String? = null,
    @SerialName("sentry_dsn") val sentryDsn: String? = null,
    val websocket: String? = null,
    @SerialName("frontend_features_cdn") val frontendFeaturesCdn: String? = null
)
