/*
 * Dispatches on classId. With 0 it completes the target deferred with value as a closure result;
 * any other id passes value as a String to the target's pickup-location click listener.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.platform.orderhistory.common.content.bottom.button.WaitingForClientData
import kotlinx.coroutines.CompletableDeferred

internal class ClosureCallback(
    private val classId: Int,
    private val target: Any?,
    private val value: Any?,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> (target as CompletableDeferred<SessionClosureResult>).complete(value as SessionClosureResult)
            else -> (target as WaitingForClientData).listeners.onFindPickupLocationClick.invoke(value as String)
        }
    }
}
