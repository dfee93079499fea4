package com.torletor.kmp.toggle.definition

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/** Shared parser for JSON toggles; unknown keys are ignored. */
internal val json = Json { ignoreUnknownKeys = true }

/**
 * Structured JSON toggle — `T` is any kotlinx-serialization model. Missing or malformed JSON
 * decodes to [fallback].
 */
class JsonToggle<T>(
    override val key: String,
    public val serializer: KSerializer<T>,
    public val fallback: T,
    details: String?,
) : ToggleDefinition<T>() {

    override fun decode(raw: String?): T = raw?.let {
        // For a nullable T, a literal JSON null also ends in fallback via the elvis.
        runCatching { json.decodeFromString(serializer, it) }.getOrNull()
    } ?: fallback

    // Reports malformed JSON that [decode] would silently replace with [fallback].
    override fun rejectionReason(raw: String): String? = runCatching {
        // Parsed here rather than via decode, which hides parse failures behind fallback;
        // knownValues stays null.
        json.decodeFromString(serializer, raw)
    }.fold(onSuccess = { null }, onFailure = {
        "Значение не разбирается: ${it.message ?: "неизвестная ошибка"}"
    })
}
