package com.torletor.kmp.network

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/** HTTP-коды, при которых ответ может оказаться WAF-блокировкой. */
internal val WAF_STATUS_CODES: Set<Int> = setOf(401, 403)

/**
 * Ответ с кодом из [WAF_STATUS_CODES] считается WAF-блокировкой, если его тело не является
 * JSON-объектом или массивом.
 */
internal fun isWafBlock(statusCode: Int, bytes: ByteArray): Boolean {
    // Any other status, 200 with an HTML body included, is never a block.
    if (statusCode !in WAF_STATUS_CODES) return false
    // JSON-объект или массив — структурированный ответ апи, не WAF-страница.
    return try {
        // decodeToString replaces malformed UTF-8 instead of throwing, so only the JSON parse
        // decides.
        when (Json.parseToJsonElement(bytes.decodeToString())) {
            is JsonObject, is JsonArray -> false
            else -> true                // скаляр/строка — не JSON-конверт
        }
    } catch (_: SerializationException) {
        // Only parse failures mean a block; other exceptions propagate to the caller.
        true               // не парсится как JSON
    }
}
