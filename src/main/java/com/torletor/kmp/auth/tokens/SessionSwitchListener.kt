/*
 * Links a brand change to a session switch. prepare starts the closer in the scope and waits for
 * it to hand over a SessionSwitch through a one-slot channel. It then returns a change whose
 * complete reports the brand result to that switch and awaits the closer's outcome.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.brand.api.kmp.BrandChangeListener
import com.torletor.kmp.brand.api.kmp.BrandChangeResult
import com.torletor.kmp.brand.api.kmp.PreparedBrandChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel

class SessionSwitchListener(
    private val sessionCloser: () -> SessionCloser,
    private val scope: CoroutineScope,
) : BrandChangeListener {
    override suspend fun prepare(): PreparedBrandChange {
        // A switch request that is never received is failed.
        val requests = Channel<SessionSwitch>(1) {
            // Runs when a buffered switch is dropped, for example on cancel.
            it.fail()
        }
        val operation = scope.async {
            val closer = sessionCloser()
            closer.onSessionSwitch(requests::send)
        }
        // If the closer finishes without sending, a waiting receive throws instead of hanging.
        operation.invokeOnCompletion { requests.close(it ?: IllegalStateException("Смена сессии отклонена")) }
        try {
            val switching = requests.receive()
            return object : PreparedBrandChange {
                override suspend fun complete(result: BrandChangeResult) {
                    // The switch is told before awaiting, since the operation may wait on it.
                    if (result.succeeded) switching.onResult(true) else switching.fail()
                    val outcome = operation.await()
                    // A failed brand change ignores the outcome.
                    if (result.succeeded && outcome != SessionSwitchResult.SWITCHED) error("Смена сессии отклонена")
                }
            }
        } catch (error: Throwable) {
            // This fails any switch still buffered.
            requests.cancel()
            operation.cancel()
            throw error
        }
    }
}
