/*
 * Turns raw JSON text into CallAuthComplete. It yields null, and never throws, when the text is
 * not a JSON object or when any of the three required fields is missing or is not a string.
 */
package com.torletor.kmp.auth.confirmphonecall.data

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

internal object CallAuthCompleteParser {
    val json: Json = Json {
        ignoreUnknownKeys = true
    }

    fun parse(rawJson: String): CallAuthComplete? {
        // A syntax error, and a root that is an array or a primitive, both end as null here.
        val root = runCatching { json.parseToJsonElement(rawJson) }.getOrNull() as? JsonObject ?: return null
        // The two tokens sit under "jwt" while the id is at the top level, e.g.
        // {"jwt":{"access":"a","refresh":"r"},"passportId":"p"}.
        val jwt = root["jwt"] as? JsonObject ?: return null
        // Each `?: return null` leaves parse, so a single bad field drops the whole result; for
        // example, "passportId": 5 fails because isString is false.
        return CallAuthComplete(
            passportAccessToken = jwt.string("access") ?: return null,
            passportRefreshToken = jwt.string("refresh") ?: return null,
            passportId = root.string("passportId") ?: return null,
        )
    }
}

// Строковое значение по ключу или null, если его нет или это не строка.
private fun JsonObject.string(key: String): String? =
    (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.contentOrNull
