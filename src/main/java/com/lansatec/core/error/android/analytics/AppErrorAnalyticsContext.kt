/*
 * Carries a pending diagnostics payload from setPending to the next consumePending call.
 */
package com.lansatec.core.error.android.analytics

import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.AppErrorDiagnosticsPayload

interface AppErrorAnalyticsContext {
    fun setPending(payload: AppErrorDiagnosticsPayload?)
    fun consumePending(): AppErrorDiagnosticsPayload?
}
