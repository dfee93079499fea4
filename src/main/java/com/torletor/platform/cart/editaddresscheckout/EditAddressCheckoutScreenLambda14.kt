/*
 * Composable callback that runs LeaveOrderAtDoorSection again with the captured modifier, state
 * and function, using the composer it is given.
 */
package com.torletor.platform.cart.editaddresscheckout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect

internal class EditAddressCheckoutScreenLambda14(
    private val modifier: Modifier,
    private val state: EditAddressCheckoutViewState.LeaveOrderAtDoorViewState,
    private val function: (EditAddressCheckoutEffect) -> Unit,
    changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The flags passed on are computed by updateChangedFlags from a fixed constant, not from
        // the changed value given to invoke.
        val changedFlags = updateChangedFlags(385)
        LeaveOrderAtDoorSection(modifier, state, function, composer, changedFlags)
    }
}
