package com.torletor.kmp.catalog.filters

import com.torletor.kmp.catalog.domain.analytics.FilterSource

/**
 * Контекст аналитики для событий каталог-фильтров.
 */
public data class FilterAnalyticsContext(
    val source: FilterSource,
    val categoryLevel1: FilterCategory? = null,
    val categoryLevel2: FilterCategory? = null,
    val categoryLevel3: FilterCategory? = null,
    val bannerId: String? = null,
)
