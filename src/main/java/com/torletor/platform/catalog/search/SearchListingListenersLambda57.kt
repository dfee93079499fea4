/*
 * One class holds three unrelated listeners, so the captured value's type must match classId or
 * the casts throw ClassCastException.
 */
package com.torletor.platform.catalog.search

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.torletor.platform.loyalty.di.LoyaltyDependencies
import com.torletor.uikit.components.productpreview.video.PlayerPool

class SearchListingListenersLambda57(
    private val captured: Any?,
    private val classId: Int,
) : Function1<Any?, Any?> {
    // Several listeners share this class; classId selects which one runs.
    override fun invoke(arg: Any?): Any? = when (classId) {
        0 -> {
            // Here the argument is the URL whose player is handed back to the pool.
            val pool = captured as PlayerPool
            pool.releasePlayer(arg as String)
            Unit
        }
        // Returns whether offline purchase is allowed for the string argument, and defaults to
        // true when subscriptionStatusRuntime is null.
        1 -> {
            val deps = captured as LoyaltyDependencies
            deps.subscriptionStatusRuntime?.isOfflinePurchaseAllowed((arg as String)) ?: true
        }
        else -> {
            val info = captured as String
            arg as SemanticsPropertyReceiver
            arg.contentDescription = info
            Unit
        }
    }
}
