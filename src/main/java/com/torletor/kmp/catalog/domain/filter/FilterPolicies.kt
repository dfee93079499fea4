package com.torletor.kmp.catalog.domain.filter

/** Выбранные значения идут первыми, порядок внутри групп сохраняется. */
fun List<FilterValue>.selectedFirst(): List<FilterValue> = sortedByDescending { it.selected }
