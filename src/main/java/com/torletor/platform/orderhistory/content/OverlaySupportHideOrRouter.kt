/*
 * Serves two no-argument callbacks from one class. The result type is Any, so callers must know
 * which kind they built to use the returned value.
 */
package com.torletor.platform.orderhistory.content

import com.torletor.platform.navigation.Router
import com.torletor.platform.orderhistory.mvi.OverlayEffect
import dagger.Lazy

// kind 0 hides the support overlay; any other kind resolves the lazily provided Router.
internal class OverlaySupportHideOrRouter(
    private val target: Any,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val onEffect = target as (OverlayEffect) -> Unit
                onEffect(OverlayEffect.Support.Hide)
                // Unit is returned so both branches fit the () -> Any signature; this branch
                // yields no router.
                Unit
            }
            else -> {
                // Target must be a dagger Lazy; get() creates the Router on first use and returns
                // that same instance on later calls.
                val router: Router = (target as Lazy<Router>).get()
                router
            }
        }
    }
}
