/*
 * Groups optional failure details. Every field defaults to null, so any subset can be given by
 * name.
 */
package com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown

import com.lorsatro.domains.common.FailureKind

data class AppErrorDiagnosticsPayload(
    val failureKind: FailureKind? = null,
    val errorCode: String? = null,
    val errorDescription: String? = null,
    val errorOrigin: String? = null
)
