/*
 * Exposes raw toggle strings by key and an observable experiments header; the get operator decodes
 * a definition's value from its key's raw string.
 */
package com.torletor.kmp.toggle.api.kmp

import com.torletor.kmp.toggle.definition.ToggleDefinition
import kotlinx.coroutines.flow.StateFlow

interface Toggle {
    val experimentsHeader: StateFlow<String?>

    fun rawValue(key: String): String?
}

/**
 * Декодирует сырое значение ключа из [Toggle.rawValue] через [ToggleDefinition.decode].
 */
operator fun <T> Toggle.get(definition: ToggleDefinition<T>): T = definition.decode(rawValue(definition.key))
