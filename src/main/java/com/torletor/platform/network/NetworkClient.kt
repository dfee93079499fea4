/*
 * Shared Json setup that tolerates unknown keys and bad or missing values and writes defaults.
 */
package com.torletor.platform.network

import kotlinx.serialization.json.Json

internal val defaultNetworkJson: Json = Json {
    this.isLenient = true
    this.ignoreUnknownKeys = true
    this.explicitNulls = false
    this.coerceInputValues = true
    this.encodeDefaults = true
}
