/*
 * Holds the host strings for several backend services, decoded with kotlinx.serialization;
 * SerialName maps the snake_case keys onto camelCase properties.
 */
package ru.talrolor.config.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value or is nullable, so decoding throws if any key is missing.
 */
@Serializable
data class ApiDomainHosts(
    val monolit: String,
    @SerialName("api_gateway")
    val apiGateway: String,
    val growthbook: String,
    val snowplow: String,
    val apm: String,
    @SerialName("sentry_dsn")
    val sentryDsn: String,
    val websocket: String,
    @SerialName("frontend_features_cdn")
    val frontendFeaturesCdn: String,
)
