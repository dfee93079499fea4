/*
 * Keeps the modifier, view state, effect callback and click callback so that a recompose restart
 * can call DontCallADoorbell again with the same arguments and the current composer. Nothing
 * beyond these captured values is kept, so each restart renders from the state captured when this
 * object was built.
 */
package com.torletor.platform.cart.editaddresscheckout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect

// Re-runs DontCallADoorbell when its recompose scope is invalidated.
internal class DontCallADoorbellRestart(
    private val modifier: Modifier,
    private val state: EditAddressCheckoutViewState,
    private val onEffect: (EditAddressCheckoutEffect) -> Unit,
    private val onClick: () -> Unit
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        DontCallADoorbell(
            modifier = modifier,
            state = state,
            onEffect = onEffect,
            onClick = onClick,
            composer,
            updateChangedFlags(3457)
        )
    }

}
