/*
 * Calls CartToolbarTitle with a view state and collapsed flag fixed at construction; p2 is ignored
 * and constant flags go through updateChangedFlags.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.cart.finish.CartFinishViewState

internal class CartToolbarTitleLambda(
    private val state: CartFinishViewState,
    private val collapsed: Boolean
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        CartToolbarTitle(state, collapsed, p1, updateChangedFlags(1))
    }
}
