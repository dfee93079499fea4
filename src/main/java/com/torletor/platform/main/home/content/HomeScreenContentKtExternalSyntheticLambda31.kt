package com.torletor.platform.main.home.content

import com.torletor.platform.main.home.mvi.effects.PopupEffect

// Shared by two lambdas: classId 0 dismisses the popup, otherwise the wrapped action is run
class HomeScreenContentKtExternalSyntheticLambda31(val function: Function<*>, val classId: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The cast must match the arity of the wrapped function. Id 0 needs a one-argument effect
        // handler, and any other id needs a no-argument action; a mismatch fails only when
        // invoked.
        when (classId) {
            0 -> {
                (function as (Any) -> Unit)(PopupEffect.Dismiss)
            }
            else -> {
                (function as () -> Unit)()
            }
        }
    }
}
