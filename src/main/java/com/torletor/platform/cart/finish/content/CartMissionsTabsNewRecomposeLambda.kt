/*
 * Recompose callback that calls CartMissionsTabsNew again with the captured function and both
 * states, passing flags from updateChangedFlags(1).
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.CartFinishViewState.CartMissionsViewState

class CartMissionsTabsNewRecomposeLambda(
    val function: (Any) -> Unit,
    val state: CartFinishViewState,
    val missionsState: CartMissionsViewState,
    changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The flags given to CartMissionsTabsNew come from updateChangedFlags(1).
        CartMissionsTabsNew(function, state, missionsState, composer, updateChangedFlags(1))
    }
}
