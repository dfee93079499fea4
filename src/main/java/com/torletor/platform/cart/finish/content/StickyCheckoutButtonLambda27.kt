/*
 * Restarts DisabledPrimaryButtonWithText with the captured modifier, text and both boolean flags;
 * their order must match that function's parameters.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class StickyCheckoutButtonLambda27(
    private val modifier: Modifier,
    private val text: String,
    private val enabled: Boolean,
    private val enabled1: Boolean,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Bit 1 forces the restarted call to execute.
     */
    override fun invoke(
        composer: Composer,
        flags: Int
    ) = DisabledPrimaryButtonWithText(
        modifier, text, enabled, enabled1, composer, updateChangedFlags(changed or 1)
    )
}
