/*
 * Holds the all-values filter screen state as exposed publicly: loading and error status, search
 * query and availability, popular and full value lists, and reset and done flags.
 */
package com.torletor.kmp.catalog.filters.allvalues.publicstate

import com.torletor.kmp.catalog.domain.filter.FilterValue
import com.torletor.kmp.catalog.service.FilterValuesError

public data class AllValuesPublicState(
    public val filterName: String,
    public val isLoading: Boolean,
    public val error: FilterValuesError?,
    public val isSearchAvailable: Boolean,
    public val query: String,
    public val popular: List<FilterValue>,
    public val values: List<FilterValue>,
    public val canReset: Boolean,
    public val isDoneAvailable: Boolean,
)
