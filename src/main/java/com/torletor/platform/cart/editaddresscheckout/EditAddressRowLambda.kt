/*
 * Wraps EditAddressRow as a composable function value: each invocation passes the captured state
 * and effect callback, with flags derived from a fixed value instead of the incoming ones.
 */
package com.torletor.platform.cart.editaddresscheckout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect

class EditAddressRowLambda(
    val state: EditAddressCheckoutViewState,
    val function: (EditAddressCheckoutEffect) -> Unit,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val c = updateChangedFlags(49)
        EditAddressRow(state, function, composer, c)
        return Unit
    }
}
