package com.torletor.platform.catalog.filters.common.opening

import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesConfig

/** Присоединение к «Все значения»: [opening] и [config]. */
class JoinedAllValues internal constructor(
    val opening: CatalogFiltersOpening,
    val config: AllValuesConfig,
)
