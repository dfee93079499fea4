/*
 * Turns api_domains JSON into ApiDomainHosts by decoding it into an ApiDomainHostsPartial and
 * filling each field from a fallback. parseFeatureHosts is strict: it returns null for blank
 * input, a non-object value, a decode failure, or a partial with no valid field. parseStoredHosts
 * never fails and returns its fallback instead. Both share the same Json configuration and the
 * per-field scheme checks in mergePartial.
 */
package ru.talrolor.config.domains

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Парсинг переопределения API-доменов для prod: [ApiDomainHostsPartial] / [ApiDomainHosts] и JSON пользовательского оверрайда.
 */
internal object ApiDomainsJsonParser {

    val json = Json {
        // Unknown keys are ignored, so feature JSON with extra fields still decodes.
        ignoreUnknownKeys = true
        isLenient = true
    }

    fun parseFeatureHosts(json: String, fallback: ApiDomainHosts): ApiDomainHosts? {
        if (json.isBlank()) return null
        return try {
            val element = ApiDomainsJsonParser.json.parseToJsonElement(json)
            // Top-level arrays or primitives return null directly, without throwing.
            val partial: ApiDomainHostsPartial = when (element) {
                is JsonObject ->
                    ApiDomainsJsonParser.json.decodeFromJsonElement(ApiDomainHostsPartial.serializer(), element)
                else -> return null
            }
            mergePartial(partial, fallback)
        } catch (_: Exception) {
            null
        }
    }

    fun parseStoredHosts(stored: String?, fallback: ApiDomainHosts): ApiDomainHosts {
        if (stored.isNullOrBlank()) return fallback
        return try {
            val partial = json.decodeFromString(ApiDomainHostsPartial.serializer(), stored)
            // Stored JSON with no valid field is treated the same as having no stored JSON.
            mergePartial(partial, fallback) ?: fallback
        } catch (_: Exception) {
            fallback
        }
    }

    private fun mergePartial(partial: ApiDomainHostsPartial, fallback: ApiDomainHosts): ApiDomainHosts? {
        // Counts only the fields taken from the partial; fallback values never increase it.
        var winners = 0

        fun httpsOrFallback(candidate: String?, base: String): String {
            val v = candidate?.trim().orEmpty()
            return if (v.startsWith("https://", ignoreCase = true) && v.length > 8) {
                winners++
                v
            } else {
                base
            }
        }

        val merged = ApiDomainHosts(
            monolit = httpsOrFallback(partial.monolit, fallback.monolit),
            apiGateway = httpsOrFallback(partial.apiGateway, fallback.apiGateway),
            growthbook = httpsOrFallback(partial.growthbook, fallback.growthbook),
            snowplow = httpsOrFallback(partial.snowplow, fallback.snowplow),
            apm = httpsOrFallback(partial.apm, fallback.apm),
            sentryDsn = run {
                val v = partial.sentryDsn?.trim().orEmpty()
                // The DSN needs an https scheme and an '@' somewhere in it, with no length check.
                if (v.startsWith("https://", ignoreCase = true) && v.contains('@')) {
                    winners++
                    v
                } else {
                    fallback.sentryDsn
                }
            },
            websocket = run {
                val v = partial.websocket?.trim().orEmpty()
                if (v.startsWith("wss://", ignoreCase = true) && v.length > 6) {
                    winners++
                    v
                } else {
                    fallback.websocket
                }
            },
            frontendFeaturesCdn = httpsOrFallback(partial.frontendFeaturesCdn, fallback.frontendFeaturesCdn)
        )
        // Only a partial with at least one valid field yields a result
        return merged.takeIf { winners > 0 }
    }
}
