/*
 * Composable callback that renders SaveButton with the captured state, effect sink and onSave
 * callback, using the composer supplied on each call.
 */
package com.torletor.platform.cart.editaddresscheckout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect

internal class EditAddressCheckoutScreenLambda18(
    private val state: EditAddressCheckoutViewState,
    private val function: (EditAddressCheckoutEffect) -> Unit,
    private val onSave: () -> Unit,
    changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, composerKey: Int) {
        // As with the other section callbacks, the flags come from updateChangedFlags on a fixed
        // constant.
        val changedFlags = updateChangedFlags(49)
        SaveButton(state, function, onSave, composer, changedFlags)
    }
}
