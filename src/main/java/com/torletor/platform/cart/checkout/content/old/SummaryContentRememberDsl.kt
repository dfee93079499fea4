package com.torletor.platform.cart.checkout.content.old

import androidx.compose.runtime.Composer
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal object SummaryContentRememberDsl {

    // Creates a new constraint set and stores it as the composer's remembered value
    fun rememberDsl(scope: ConstraintLayoutScope, composer: Composer): ConstraintSetForInlineDsl {
        // The set is built over the given scope, so pass in the scope remembered alongside it.
        val dsl = ConstraintSetForInlineDsl(scope)
        composer.updateRememberedValue(dsl)
        return dsl
    }
}
