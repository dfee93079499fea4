package com.torletor.kmp.startpage

import com.torletor.kmp.toggle.definition.JsonToggle
import com.torletor.kmp.toggle.definition.ToggleDefinition

/**
 * JSON-тогл с маппингом в доменный тип. Сырое значение декодируется через [source]
 * и преобразуется через [map]; если любой из шагов вернул null — возвращается [fallback].
 */
class MappedJsonToggle<S, T>(
    override val key: String,
    private val fallback: T,
    private val source: JsonToggle<S>,
    private val map: (S & Any) -> T?,
) : ToggleDefinition<T>() {
    /**
     * A null from source or from map gives fallback, so map only ever receives a non-null decoded
     * value.
     */
    override fun decode(raw: String?): T = source.decode(raw)?.let(map) ?: fallback

    override fun rejectionReason(raw: String): String? = source.rejectionReason(raw)
}
