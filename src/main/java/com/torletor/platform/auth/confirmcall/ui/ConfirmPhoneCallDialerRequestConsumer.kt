/*
 * Runs queued dialer requests one at a time, using the holder both as the lock and as the shared
 * record of the active request and its phase. processNext claims the next request, then either
 * launches the dialer at once or first asks for call permission. launch opens the dialer and marks
 * the phase. Both paths pass the request id to holder.release when a step throws.
 */
package com.torletor.platform.auth.confirmcall.ui

internal class ConfirmPhoneCallDialerRequestConsumer(
    val holder: ConfirmPhoneCallDialerRequestHolder,
    val hasCallPermission: () -> Boolean,
    val requestCallPermission: () -> Unit,
    val launchDialer: (phone: String, enableSmsFallback: Boolean) -> Unit,
    val redirectToSmsOnPermissionDenied: Boolean,
    val onCallPermissionShown: () -> Unit,
    val handlePermissionResult: (callPermissionGranted: Boolean) -> Unit,
    val onPermissionDeniedFallback: () -> Unit,
    val onReturnedFromDialer: () -> Unit,
) {
    fun processNext() {
        // Takes the next queued request only while no other request is active.
        val request = synchronized(holder) {
            // A request that is still active blocks the queue, which is left untouched until the
            // active one goes away.
            if (holder.active != null) return@synchronized null
            holder.queuedRequests.removeFirstOrNull()?.also {
                holder.active = ConfirmPhoneCallDialerRequestHolder.ActiveRequest(it)
            }
        } ?: return
        // Requests without autoCall skip the permission step, so they reach launchDialer with
        // enableSmsFallback false.
        if (!request.autoCall || hasCallPermission()) {
            launch(request, enableSmsFallback = request.autoCall)
            return
        }

        val shown = synchronized(holder) {
            // The lock was let go after the claim, so the phase is set only if this same request
            // id is still active; otherwise nothing is shown.
            val active = holder.active?.takeIf { it.request.id == request.id }
            active?.phase = ConfirmPhoneCallDialerRequestHolder.Phase.PermissionRequested
            active != null
        }
        if (!shown) return

        onCallPermissionShown()
        try {
            requestCallPermission()
        } catch (throwable: Throwable) {
            holder.release(request.id)
        }
    }

    fun launch(request: ConfirmPhoneCallDialerRequestHolder.Request, enableSmsFallback: Boolean) {
        // runCatching also catches a throw from launchDialer, and then the phase is never set to
        // DialerLaunched.
        runCatching {
            launchDialer(request.phone, enableSmsFallback)
            synchronized(holder) {
                val active = holder.active?.takeIf { it.request.id == request.id }
                active?.phase = ConfirmPhoneCallDialerRequestHolder.Phase.DialerLaunched
            }
        }.onFailure {
            holder.release(request.id)
        }
    }
}
