/*
 * Composable callback that renders EditAddressCheckoutScreenContent with the captured state and
 * effect sink and the composer supplied on each call.
 */
package com.torletor.platform.cart.editaddresscheckout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect

internal class EditAddressCheckoutScreenLambda24(
    private val state: EditAddressCheckoutViewState,
    private val function: (EditAddressCheckoutEffect) -> Unit,
    changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, composerKey: Int) {
        // The flags come from a fixed constant through updateChangedFlags, not from the integer
        // passed to invoke.
        val changedFlags = updateChangedFlags(49)
        EditAddressCheckoutScreenContent(
            state,
            function,
            composer,
            changedFlags
        )
    }
}
