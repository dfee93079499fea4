/*
 * Broadcasts cart-clean requests: producers emit on signal, and consumers collect the read-only
 * clearSignal view.
 */
package com.torletor.platform.cart.repository

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ForceCartCleanRepository {
    val signal = MutableSharedFlow<Unit>()
    val clearSignal: SharedFlow<Unit> = signal.asSharedFlow()
}
