package com.torletor.kmp.toggle

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Each variant wraps one raw form of a toggle value; Number keeps the literal text, so nothing is
 * parsed or rounded here.
 */
sealed class ToggleRawValue {
    data class Text(val value: String) : ToggleRawValue()

    data class Bool(val value: Boolean) : ToggleRawValue()

    data class Number(val literal: String) : ToggleRawValue()

    data class Json(val raw: String) : ToggleRawValue()
}

/**
 * Рекурсивно сортирует ключи JSON-объектов, в том числе вложенных в массивы.
 * Значения не трогаем, поэтому порядок ключей во входных данных не влияет на результат.
 */
internal fun JsonElement.sortingKeys(): JsonElement = when (this) {
    is JsonObject -> JsonObject(entries.sortedBy { it.key }.associate { it.key to it.value.sortingKeys() })
    is JsonArray -> JsonArray(map { it.sortingKeys() })
    else -> this
}
