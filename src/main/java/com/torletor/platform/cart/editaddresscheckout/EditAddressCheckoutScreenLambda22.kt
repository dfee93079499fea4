/*
 * Composable callback that renders EditAddressCheckoutScreen for the captured model with the given
 * composer, passing flags that updateChangedFlags derives from the value 1.
 */
package com.torletor.platform.cart.editaddresscheckout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class EditAddressCheckoutScreenLambda22(
    private val model: EditAddressCheckoutViewModel,
    changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, composerKey: Int) {
        val changedFlags = updateChangedFlags(0b1)
        EditAddressCheckoutScreen(model, composer, changedFlags)
    }
}
