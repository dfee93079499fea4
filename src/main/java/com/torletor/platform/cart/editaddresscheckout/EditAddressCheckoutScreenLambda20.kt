/*
 * Composable callback that renders FloorInput with the captured modifier, state and effect sink;
 * unlike the fixed-constant callbacks, it derives its flags from the ones it was built with.
 */
package com.torletor.platform.cart.editaddresscheckout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect

internal class EditAddressCheckoutScreenLambda20(
    private val modifier: Modifier,
    private val state: EditAddressCheckoutViewState,
    private val function: (EditAddressCheckoutEffect) -> Unit,
    private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, composerKey: Int) {
        // The lowest bit is set on the stored flags before updateChangedFlags, so stored flags of
        // 6 become 7.
        val changedFlags = updateChangedFlags(flags or 0b1)
        FloorInput(modifier, state, function, composer, changedFlags)
    }
}
