/*
 * Result of a filter values load: either the mapped values or one error category.
 */
package com.torletor.kmp.catalog.service

import com.torletor.kmp.catalog.domain.filter.FilterValues

sealed interface FilterValuesResult {
    data class Success(val values: FilterValues) : FilterValuesResult
    data class Failure(val error: FilterValuesError) : FilterValuesResult
}
