/*
 * Payment JSON format: writes defaults, omits null fields, skips unknown keys.
 */
package com.torletor.kmp.root.app

import kotlinx.serialization.json.Json

val paymentJson: Json = Json {
    encodeDefaults = true
    explicitNulls = false
    ignoreUnknownKeys = true
}
