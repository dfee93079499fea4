/*
 * Calls CartFinishScreen with the captured view model, ignoring p2 and passing constant flags
 * through updateChangedFlags.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.cart.finish.CartFinishViewModel

internal class CartFinishScreenLambda(
    private val model: CartFinishViewModel
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        CartFinishScreen(model, p1, updateChangedFlags(1))
    }
}
