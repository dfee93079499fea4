/*
 * Contract for handing filter changes to a screen: apply them, observe them as pending, then
 * consume them.
 */
package com.torletor.kmp.catalog.service.listing

import kotlinx.coroutines.flow.Flow

interface AppliedFilters {

    fun apply(data: AppliedFiltersData)

    fun consume(data: AppliedFiltersData)

    fun pending(targetScreenUuid: String): Flow<AppliedFiltersData?>
}
