/*
 * Wraps a LegacyAddressRow call as a function of a Composer and an Int, holding the state, flag,
 * click handler and change bits it forwards.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.cart.finish.CartFinishViewState

internal class LegacyAddressRowLambda(
    private val state: CartFinishViewState.CartMissionsViewState,
    private val flag: Boolean,
    private val onClick: () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The lowest bit is always set before updateChangedFlags, so stored change bits of 4 reach
        // that call as 5.
        LegacyAddressRow(
            state = state,
            flag = flag,
            onClick = onClick,
            composer,
            updateChangedFlags(changed or 1),
        )
    }
}
