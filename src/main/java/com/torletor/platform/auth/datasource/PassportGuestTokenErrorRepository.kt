/*
 * Contract that raises a payload-less error signal and exposes it as a shared flow.
 */
package com.torletor.platform.auth.datasource

import kotlinx.coroutines.flow.SharedFlow

interface PassportGuestTokenErrorRepository {
    val errorEvent: SharedFlow<Unit>
    fun emitError()
}
