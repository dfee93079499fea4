/*
 * Pairs a string key with a list of FilterValue entries.
 */
package com.torletor.kmp.catalog.filters

import com.torletor.kmp.catalog.domain.filter.FilterValue

data class AllValuesSelection(val key: String, val values: List<FilterValue>)
