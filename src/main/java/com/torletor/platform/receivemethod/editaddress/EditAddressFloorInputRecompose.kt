/*
 * Captures FloorInput's modifier, value, callback and flags, so that invoking it with a Composer
 * composes FloorInput again with the same arguments. The incoming changed is ignored; changedFlags
 * with its lowest bit set goes through updateChangedFlags instead.
 */
package com.torletor.platform.receivemethod.editaddress

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class EditAddressFloorInputRecompose(
    private val modifier: Modifier,
    private val value: String,
    private val onValue: (String) -> Unit,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        FloorInput(
            modifier = modifier,
            value = value,
            onValue = onValue,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 0b1),
        )
    }
}
