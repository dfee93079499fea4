/*
 * Turns active filters into text entries and packs them into analytics parameters;
 * selectedFiltersEntries output feeds selectedFiltersParams, which joins entries with "|" and
 * spreads them over numbered keys.
 */
package com.torletor.kmp.catalog.domain.analytics

import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.filter.formatRangeValue

/**
 * Преобразует фильтры в строковые записи для аналитического события.
 */
fun List<Filter>.selectedFiltersEntries(): List<String> = map { filter ->
    when (filter) {
        is Filter.Checkbox -> "${filter.name}:${filter.selected}"
        is Filter.Range -> "${filter.name}:${filter.selectedMin.formatRangeValue()}, ${filter.selectedMax.formatRangeValue()}"
        is Filter.MultiCheckbox -> "${filter.name}:${filter.values.joinToString(", ") { it.value }}"
    }
}

/**
 * Упаковывает записи `SelectedFilters` в аналитические параметры с лимитом длины value.
 */
fun List<String>.selectedFiltersParams(): Map<String, String> {
    val chunks = mutableListOf<String>()
    val currentChunk = StringBuilder()

    forEach { entry ->
        if (currentChunk.isEmpty()) {
            // A chunk's first entry is taken whole even if it alone is longer than the limit, so
            // one value can exceed 100 characters.
            currentChunk.append(entry)
            return@forEach
        }

        val separatorLength = 1
        // Counts the "|" separator; a 95-character chunk plus a 5-character entry gives 101, over
        // 100, so a new chunk starts.
        val nextChunkLength = currentChunk.length + separatorLength + entry.length
        if (nextChunkLength > SelectedFiltersMaxLength) {
            chunks += currentChunk.toString()
            currentChunk.setLength(0)
            currentChunk.append(entry)
        } else {
            currentChunk.append("|").append(entry)
        }
    }

    // Flushes the last chunk, which the loop never adds itself.
    if (currentChunk.isNotEmpty()) {
        chunks += currentChunk.toString()
    }

    if (chunks.isEmpty()) {
        // Сохраняем ключ с пустым value, если активных фильтров нет.
        return mapOf(SelectedFiltersKey to "")
    }

    // Keys run selected_filters, selected_filters2, selected_filters3 and so on, in chunk order.
    return chunks.mapIndexed { index, chunk ->
        (if (index == 0) SelectedFiltersKey else "$SelectedFiltersKey${index + 1}") to chunk
    }.toMap()
}

private const val SelectedFiltersKey: String = "selected_filters"

// Максимальная длина одного value selected_filters.
private const val SelectedFiltersMaxLength: Int = 100
