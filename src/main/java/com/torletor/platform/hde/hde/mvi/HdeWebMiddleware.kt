/*
 * Answers each LoadedHde effect with a single LoadWeb effect. Every other effect and the state
 * flow are ignored. flatMapLatest cancels an unfinished inner flow when a newer LoadedHde arrives.
 */
package com.torletor.platform.hde.hde.mvi

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

internal class HdeWebMiddleware :
    (Flow<HdeEffect>, Flow<HdeState>) -> Flow<HdeEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(msgs: Flow<HdeEffect>, state: Flow<HdeState>): Flow<HdeEffect> =
        msgs.filterIsInstance<HdeEffect.LoadedHde>()
            .flatMapLatest {
                flowOf(HdeEffect.LoadWeb)
            }
}
