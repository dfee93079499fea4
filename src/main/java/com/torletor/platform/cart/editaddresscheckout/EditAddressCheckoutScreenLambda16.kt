/*
 * Composable callback that renders SwitchPrivateHouse again with the captured screen state and
 * effect sink, using the composer it is given.
 */
package com.torletor.platform.cart.editaddresscheckout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect

internal class EditAddressCheckoutScreenLambda16(
    private val state: EditAddressCheckoutViewState,
    private val function: (EditAddressCheckoutEffect) -> Unit,
    changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Changed flags come from a fixed constant through updateChangedFlags rather than from the
        // caller's arguments.
        val changedFlags = updateChangedFlags(49)
        SwitchPrivateHouse(state, function, composer, changedFlags)
    }
}
