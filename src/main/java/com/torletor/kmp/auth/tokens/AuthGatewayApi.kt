/*
 * Shared Json ignores unknown keys and leaves null values out when encoding.
 */
package com.torletor.kmp.auth.tokens

import kotlinx.serialization.json.Json

val JSON: Json = Json { ignoreUnknownKeys = true; explicitNulls = false }
