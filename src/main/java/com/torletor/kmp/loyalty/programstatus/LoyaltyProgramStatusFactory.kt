/*
 * Shared JSON settings that ignore unknown keys and leave nulls out of encoded output.
 */
package com.torletor.kmp.loyalty.programstatus

import kotlinx.serialization.json.Json

val GATEWAY_JSON: Json = Json {
    ignoreUnknownKeys = true
    explicitNulls = false
}
