package com.torletor.kmp.toggle

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

object ExperimentsHeader {

    // Variant values that mean the experiment is not active.
    private val inactiveValues = setOf("default", "control", "false", "0", "off")

    // Printable ASCII characters allowed in a header value.
    private val HTTP_HEADER_SAFE_RANGE = 0x20..0x7E

    /**
     * Builds the header value from the given overrides: header-safe `key.variant` parts with
     * lower-cased variants, sorted by key. Returns `null` when no part remains.
     */
    fun build(overrides: Map<String, String>): String? {
        // The safety check runs on the lower-cased text, which is exactly what is sent. Pairs with
        // non-printable or non-ASCII characters are dropped, not escaped. Example:
        // {"b":"X","a":"On"} gives "a.on~b.x".
        val parts = overrides.entries
            .map { (key, value) -> key to value.lowercase() }
            .filter { (key, value) -> isHttpHeaderSafe("$key.$value") }
            .sortedBy { it.first }
            .map { (key, value) -> "$key.$value" }
            .joinToString("~")

        return parts.ifEmpty { null }
    }

    /**
     * Like [build], but keeps only active `exp_` overrides: non-empty variants that are neither an
     * inactive value nor a JSON object or array.
     */
    fun patch(overrides: Map<String, String>): String? {
        // Inactive values match case-insensitively, so "Control" and "OFF" are skipped; "exp_a"
        // mapped to "{}" is dropped as JSON.
        val parts = overrides.entries
            .filter { (key, value) ->
                key.startsWith("exp_") &&
                    value.isNotEmpty() &&
                    value.lowercase() !in inactiveValues &&
                    !isJsonObjectOrArray(value)
            }
            .map { (key, value) -> key to value.lowercase() }
            .filter { (key, value) -> isHttpHeaderSafe("$key.$value") }
            .sortedBy { it.first }
            .map { (key, value) -> "$key.$value" }
            .joinToString("~")

        return parts.ifEmpty { null }
    }

    private fun isHttpHeaderSafe(string: String): Boolean =
        string.all { it.code in HTTP_HEADER_SAFE_RANGE }

    internal fun isJsonObjectOrArray(value: String): Boolean {
        val trimmed = value.trim()
        // The prefix check avoids parsing plain values, and a value that fails to parse, such as
        // "[abc", is kept.
        if (!trimmed.startsWith("{") && !trimmed.startsWith("[")) return false
        val element = runCatching { Json.parseToJsonElement(trimmed) }.getOrNull()
        // Only values that parse as a JSON object or array count as data.
        return element is JsonObject || element is JsonArray
    }
}
