/*
 * Reacts to each ReadMessages effect by marking support messages as read through the repository;
 * it emits no effects of its own and never reads the state stream.
 */
package com.torletor.platform.hde.hde.mvi

import com.torletor.platform.user.SupportMessagesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class ReadMessagesMiddleware(
    private val supportMessagesRepository: SupportMessagesRepository
) : (Flow<HdeEffect>, Flow<*>) -> Flow<HdeEffect> {
    override fun invoke(
        actions: Flow<HdeEffect>,
        states: Flow<*>
    ): Flow<HdeEffect> {
        // All other effect types are dropped here, so the output holds only what the inner flows
        // emit, which is always empty.
        return actions
            .filterIsInstance<HdeEffect.ReadMessages>()
            .flatMapLatest {
                // Failures are ignored; no follow-up effects are emitted either way
                runCatching {
                    supportMessagesRepository.setReadMessages()
                }
                flowOf()
            }
    }
}
