/*
 * A filter's popular options and its full list, which may share ids.
 */
package com.torletor.kmp.catalog.domain.filter

data class FilterValues(
    val popular: List<FilterValue>,
    val values: List<FilterValue>,
)
