/*
 * Forwards one-click filter errors for the current screen as store messages. The screen uuid comes
 * once from the first state, and each error is consumed before it is forwarded.
 */
package com.torletor.kmp.listing.middleware.filters

import com.torletor.kmp.catalog.service.FilterValuesError
import com.torletor.kmp.catalog.service.listing.FiltersOneClickErrors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class FiltersOneClickRequestErrorLambda(
    private val screenUuid: (Any?) -> Any?,
    private val errors: FiltersOneClickErrors,
    private val errorReceived: (FilterValuesError) -> Any?
) : (Flow<*>, Flow<*>) -> Flow<*> {

    override fun invoke(upstream: Flow<*>, state: Flow<*>): Flow<*> = flow {
        val uuid = screenUuid(state.first()) as String
        errors.pending(uuid).collect { error ->
            errors.consume(uuid, error)
            emit(errorReceived(error))
        }
    }
}
