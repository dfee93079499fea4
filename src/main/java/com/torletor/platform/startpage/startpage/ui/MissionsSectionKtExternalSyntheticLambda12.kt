/*
 * Holds every argument of one MissionButton call so the same call can be repeated later from just
 * a Composer. The captured changed mask and defaults go back into MissionButton, so the field
 * order must match its parameter order.
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torletor.platform.startpage.startpage.MissionsViewState

class MissionsSectionKtExternalSyntheticLambda12(
    @JvmField val modifier: Modifier,
    @JvmField val state: MissionsViewState.Success.MissionItemViewState,
    @JvmField val firstFlag: Boolean,
    @JvmField val secondFlag: Boolean,
    @JvmField val thirdFlag: Boolean,
    @JvmField val onClick: Function0<*>,
    @JvmField val changed: Int,
    @JvmField val defaults: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Bit 0 is set on the stored mask, and updateChangedFlags adjusts the per-parameter bits
        // before they are passed on; defaults is passed unchanged.
        val updatedChanged = updateChangedFlags(changed or 1)
        MissionsSectionKt.MissionButton(
            modifier, state, firstFlag, secondFlag, thirdFlag, onClick, composer, updatedChanged, defaults
        )
        return Unit
    }
}
