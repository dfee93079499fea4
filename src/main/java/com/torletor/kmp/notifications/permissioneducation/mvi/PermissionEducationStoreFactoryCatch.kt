package com.torletor.kmp.notifications.permissioneducation.mvi

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

// Swallows flow errors, but lets cancellation propagate.
internal suspend fun FlowCollector<PermissionEducationAction>.rethrowCancellation(throwable: Throwable) {
    // Any other throwable returns normally, so nothing is emitted after the error.
    if (throwable is CancellationException) throw throwable
}
