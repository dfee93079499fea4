package com.torletor.platform.cart.checkout.content.old

import androidx.compose.runtime.Composer
import androidx.constraintlayout.compose.ConstraintLayoutScope

internal object SummaryContentRememberScope {

    // Creates a new scope and stores it as the composer's remembered value
    fun rememberScope(composer: Composer): ConstraintLayoutScope {
        // Always allocates a new scope and replaces whatever the current remember slot held.
        val scope = ConstraintLayoutScope()
        composer.updateRememberedValue(scope)
        return scope
    }
}
