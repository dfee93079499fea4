/*
 * Broadcasts payload-less error signals without replay, so only collectors subscribed at the
 * moment of emission receive them.
 */
package com.torletor.platform.auth.datasource

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PassportGuestTokenErrorRepositoryImpl : PassportGuestTokenErrorRepository {

    private val errorEventMutable: MutableSharedFlow<Unit> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1
    )

    override val errorEvent: SharedFlow<Unit> = errorEventMutable.asSharedFlow()

    override fun emitError() {
        // Never suspends; the signal is dropped if the single buffer slot is still occupied.
        errorEventMutable.tryEmit(Unit)
    }
}
