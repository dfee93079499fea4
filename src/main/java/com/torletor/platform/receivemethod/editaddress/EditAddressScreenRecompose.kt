/*
 * Holds EditAddressScreen's state and callbacks, so invoking it with a Composer composes the
 * screen again with them. It ignores the incoming changed and passes changedFlags, lowest bit set,
 * through updateChangedFlags.
 */
package com.torletor.platform.receivemethod.editaddress

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class EditAddressScreenRecompose(
    private val changedFlags: Int,
    private val state: EditAddressViewState,
    private val onBack: () -> Unit,
    private val onEffect: (EditAddressEffect) -> Unit,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        EditAddressScreen(
            state = state,
            onBack = onBack,
            onEffect = onEffect,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 0b1),
        )
    }
}
