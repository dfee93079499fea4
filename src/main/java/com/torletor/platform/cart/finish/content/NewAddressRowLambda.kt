/*
 * Wraps a NewAddressRow call as a function of a Composer and an Int, keeping the state, flag,
 * click handler and change bits until it is invoked.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.cart.finish.CartFinishViewState

internal class NewAddressRowLambda(
    private val state: CartFinishViewState.CartMissionsViewState,
    private val flag: Boolean,
    private val onClick: () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The change bits always get their lowest bit set first, so stored bits of 2 reach
        // updateChangedFlags as 3.
        NewAddressRow(
            state = state,
            flag = flag,
            onClick = onClick,
            composer,
            updateChangedFlags(changed or 1),
        )
    }
}
