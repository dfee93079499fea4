package com.lansatec.core.error.android.analytics

import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.AppErrorDiagnosticsPayload

/**
 * Keeps the pending payload per thread, so consumePending sees only what setPending stored on the
 * same thread.
 */
internal class AppErrorAnalyticsContextImpl : AppErrorAnalyticsContext {

    private val pendingDiagnostics = ThreadLocal<AppErrorDiagnosticsPayload?>()

    override fun setPending(payload: AppErrorDiagnosticsPayload?) {
        pendingDiagnostics.set(payload)
    }

    /**
     * Reading also clears the value, so a second consume returns null until setPending runs again.
     */
    override fun consumePending(): AppErrorDiagnosticsPayload? {
        val payload = pendingDiagnostics.get()
        pendingDiagnostics.remove()
        return payload
    }
}
