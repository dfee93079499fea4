/*
 * Contract for sending errors to a screen, observing them, then consuming them once handled.
 */
package com.torletor.kmp.catalog.service.listing

import com.torletor.kmp.catalog.service.FilterValuesError
import kotlinx.coroutines.flow.Flow

interface FiltersOneClickErrors {

    fun send(screenUuid: String, error: FilterValuesError)

    fun pending(targetScreenUuid: String): Flow<FilterValuesError>

    fun consume(screenUuid: String, error: FilterValuesError)
}
