package com.torletor.platform.auth.confirmcall.ui

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ConfirmPhoneCallDialerRequestHolder {
    val queuedRequests = ArrayDeque<Request>()
    var active: ActiveRequest? = null
    var nextId = 0L
    val mutableChanges = MutableStateFlow(0L)
    val changes: StateFlow<Long> = mutableChanges

    fun release(requestId: Long) = synchronized(this) {
        if (active?.request?.id == requestId) {
            active = null
        }
    }

    data class Request(
        val phone: String,
        val autoCall: Boolean,
        val id: Long,
    )

    class ActiveRequest(val request: Request) {
        var phase: Phase? = null
    }

    enum class Phase {
        PermissionRequested,
        DialerLaunched,
        Departed,
    }
}
