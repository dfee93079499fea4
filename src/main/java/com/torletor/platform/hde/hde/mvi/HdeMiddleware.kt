/*
 * Runs the help-desk load: each LoadingHde effect triggers one repository call, whose
 * NetworkResult becomes an ErrorHde or LoadedHde effect in the returned flow; stateFlow is never
 * read.
 */
package com.torletor.platform.hde.hde.mvi

import com.torletor.platform.hde.hde.data.HdeRepository
import com.torletor.platform.health.errorKindHealth
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class HdeMiddleware(
    private val repository: HdeRepository,
) : (Flow<HdeEffect>, Flow<HdeState>) -> Flow<HdeEffect> {
    /**
     * flatMapLatest cancels an unfinished call when a newer LoadingHde arrives, so only the latest
     * request emits a result.
     */
    override fun invoke(
        effectFlow: Flow<HdeEffect>,
        stateFlow: Flow<HdeState>,
    ): Flow<HdeEffect> = effectFlow.filterIsInstance<HdeEffect.LoadingHde>().flatMapLatest {
        flow {
            // Each call emits exactly one effect.
            when (val data = repository.helpdeskEddy()) {
                is NetworkResult.Error -> emit(HdeEffect.ErrorHde(errorKindHealth(data.error)))
                is NetworkResult.Success -> emit(HdeEffect.LoadedHde(data.data.url))
            }
        }
    }
}
