/*
 * Error handler for a flow of store effects, which emits nothing.
 */
package com.torletor.kmp.mychoice.mvi

import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException

internal suspend fun FlowCollector<MyChoiceStoreEffect>.onCreateModelError(cause: Throwable) {
    // Rethrown so that coroutine cancellation still propagates.
    if (cause is CancellationException) throw cause
}
