package com.torletor.kmp.toggle

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Снимок значений тоглов: ключ → `ToggleData(value, experiment?)`.
 */
@Serializable
data class ToggleSnapshot(val toggles: Map<String, ToggleData>) {

    fun encode(): String = format.encodeToString(serializer(), this)

    /**
     * Снимок без deprecated ключей. Пустой набор → тот же экземпляр (без копии).
     */
    fun without(deprecated: Set<String>): ToggleSnapshot =
        if (deprecated.isEmpty()) this
        else ToggleSnapshot(toggles.filterKeys { it !in deprecated })

    companion object {
        private val format = Json { ignoreUnknownKeys = true }
    }
}

/**
 * Переводит вычисленные значения в снимок вместе с разметкой эксперимента. Сырьё Json
 * нормализуется (сортировка ключей); если его не удаётся разобрать, берётся как есть.
 */
fun Map<String, ToggleEvaluation>.toSnapshot(): ToggleSnapshot {
    // LinkedHashMap keeps the source map's iteration order in the snapshot and is presized to its
    // entry count.
    val out = LinkedHashMap<String, ToggleData>(size)
    for ((key, evaluation) in this) {
        // runCatching keeps one unparsable Json value from failing the whole snapshot; its raw
        // text is stored unchanged instead.
        val wire =
            when (val value = evaluation.value) {
                is ToggleRawValue.Bool -> value.value.toString()
                is ToggleRawValue.Text -> value.value
                is ToggleRawValue.Number -> value.literal
                is ToggleRawValue.Json ->
                    runCatching { Json.parseToJsonElement(value.raw).sortingKeys().toString() }
                        .getOrDefault(value.raw)
            }
        out[key] = ToggleData(value = wire, experiment = evaluation.experiment)
    }
    return ToggleSnapshot(out)
}
