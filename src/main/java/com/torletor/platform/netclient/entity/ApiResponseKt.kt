/*
 * Configures the shared lenient Json instance that ApiResponse.create uses to decode error bodies.
 */
package com.torletor.platform.netclient.entity

import kotlinx.serialization.json.Json

internal val json = Json {
    isLenient = true
    ignoreUnknownKeys = true
    explicitNulls = false
    coerceInputValues = true
    encodeDefaults = true
}
