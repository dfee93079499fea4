/*
 * Gateway Json setup: unknown response keys are skipped, and null fields are omitted.
 */
package com.torletor.kmp.favorites.service

import kotlinx.serialization.json.Json

internal val FAVORITES_GATEWAY_JSON = Json {
    ignoreUnknownKeys = true
    explicitNulls = false
}
