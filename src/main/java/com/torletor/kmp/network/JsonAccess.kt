package com.torletor.kmp.network

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** Case-exact JSON lookup, falling back to the key with its first letter upper-cased: `login` → `Login`. */
internal fun JsonObject.field(key: String): JsonElement? = get(key) ?: get(key.replaceFirstChar { it.uppercaseChar() })

/**
 * Returns null when the key is absent or holds something other than an object.
 */
internal fun JsonObject.child(key: String): JsonObject? = field(key) as? JsonObject

/** The `key` as a string; `null` for null/absent/object/array. */
internal fun JsonObject.string(key: String): String? = (field(key) as? JsonPrimitive)?.contentOrNull

/**
 * Like string, but an empty string also gives null.
 */
internal fun JsonObject.nonEmpty(key: String): String? = string(key)?.takeIf { it.isNotEmpty() }
