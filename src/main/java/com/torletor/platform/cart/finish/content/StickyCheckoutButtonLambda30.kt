/*
 * Restarts DisabledPrimaryButtonLoading with the captured modifier and two flags in their declared
 * order, oring bit 1 in to force execution.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class StickyCheckoutButtonLambda30(
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val enabled1: Boolean,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        flags: Int
    ) = DisabledPrimaryButtonLoading(
        modifier, enabled, enabled1, composer, updateChangedFlags(changed or 1)
    )
}
