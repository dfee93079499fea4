/*
 * Turns each load request effect into result effects by reading one state snapshot, fetching
 * filter values on the given dispatcher, and emitting either a success followed by an analytics
 * event or a failure followed by a dismissal.
 */
package com.torletor.kmp.catalog.filters.values.middleware

import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.filter.withSelectionOf
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterEffect
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterState
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterSubject
import com.torletor.kmp.catalog.service.FilterValuesHttpClient
import com.torletor.kmp.catalog.service.FilterValuesResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext

// Loads the values of the current filter on each load request; a newer request cancels the previous one.
@OptIn(ExperimentalCoroutinesApi::class)
public fun valuesFilterLoadMiddleware(
    dispatcher: CoroutineDispatcher,
    client: FilterValuesHttpClient,
): (Flow<ValuesFilterEffect>, Flow<ValuesFilterState>) -> Flow<ValuesFilterEffect> = { requests, states ->
    requests
        .filterIsInstance<ValuesFilterEffect.Load.Requested>()
        .transformLatest {
            // The state is read once per request, so state changes during the fetch are not seen,
            // and the same applied filters drive both the query and the selection.
            val state = states.first()
            // Any subject other than Values ends this request without emitting anything.
            val subject = state.subject as? ValuesFilterSubject.Values ?: return@transformLatest
            flow {
                // Only the fetch runs on the dispatcher; the emits stay outside withContext,
                // because a flow builder may not emit from another context.
                when (val result = withContext(dispatcher) {
                    client.loadValues(state.context, subject.key, state.applied)
                }) {
                    is FilterValuesResult.Success -> {
                        // The selection comes only from an applied MultiCheckbox with the
                        // subject's key; any other case passes an empty list.
                        val currentCheckbox = state.applied.firstOrNull { it.key == subject.key }
                            ?.let { it as? Filter.MultiCheckbox }
                        emit(
                            ValuesFilterEffect.Load.Success(
                                result.values.withSelectionOf(
                                    currentCheckbox?.values.orEmpty()
                                )
                            )
                        )
                        emit(ValuesFilterEffect.Analytics.Shown)
                    }
                    is FilterValuesResult.Failure -> {
                        emit(ValuesFilterEffect.Result.LoadFailed(result.error))
                        // On failure the error is reported first and the dismissal comes second.
                        emit(ValuesFilterEffect.Navigation.Dismiss)
                    }
                }
            }.let { emitAll(it) }
        }
}
