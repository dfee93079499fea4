/*
 * Maps errors from the repository's error flow into effects through the adapter. The incoming
 * effects and states are never read, so the output depends only on the repository. flatMapLatest
 * drops the handling of an earlier error once a newer value arrives.
 */
package com.torletor.platform.listing.android.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.listing.android.repository.FiltersOneClickErrorRepository

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class FiltersOneClickRequestErrorMiddleware<Effect, State>(
    val filtersOneClickErrorRepository: FiltersOneClickErrorRepository,
    val adapter: Adapter<Effect>,
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effects: Flow<Effect>,
        states: Flow<State>,
    ): Flow<Effect> {
        return filtersOneClickErrorRepository.errorFlow.flatMapLatest { error ->
            flow {
                // A null value emits nothing, so it produces no effect.
                error?.let {
                    emit(adapter.errorReceived(error))
                }
            }
        }
    }

    /**
     * errorReceived builds the effect emitted for each non-null error.
     */
    abstract class Adapter<Effect>(
        val errorReceived: (BaseNetworkError) -> Effect
    )
}
