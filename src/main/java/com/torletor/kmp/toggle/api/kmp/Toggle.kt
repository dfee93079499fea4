package com.torletor.kmp.toggle.api.kmp

import com.torletor.kmp.toggle.definition.ToggleDefinition
import com.torletor.platform.combo.analytics.ComboDetailsSource
import kotlinx.coroutines.flow.StateFlow

interface Toggle {
    val experimentsHeader: StateFlow<String>

    /**
     * get passes this string to ToggleDefinition.decode, so its format must be what decode
     * accepts.
     */
    fun rawValue(key: String): String
}

/**
 * Декодирует сырое значение ключа из [Toggle.rawValue] через [ToggleDefinition.decode].
 */
fun Toggle.get(definition: ToggleDefinition): Any? = definition.decode(rawValue(definition.key))

/**
 * Имя для аналитики: имя варианта enum'а в нижнем регистре.
 */
fun ComboDetailsSource.toAnalyticsNaming(): String = name.lowercase()
