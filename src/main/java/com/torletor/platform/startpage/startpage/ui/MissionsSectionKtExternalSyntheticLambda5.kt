/*
 * Stores the item list, a number, four flags, two callbacks and a changed mask, and repeats a
 * MissionsSectionKt.SuccessState call with them once invoked with a Composer.
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.startpage.startpage.MissionsViewState
import kotlinx.collections.immutable.ImmutableList

class MissionsSectionKtExternalSyntheticLambda5(
    @JvmField val items: ImmutableList<MissionsViewState.Success.MissionItemViewState>,
    @JvmField val number: Int,
    @JvmField val firstFlag: Boolean,
    @JvmField val secondFlag: Boolean,
    @JvmField val thirdFlag: Boolean,
    @JvmField val fourthFlag: Boolean,
    @JvmField val firstCallback: Function1<Any?, Any?>,
    @JvmField val secondCallback: Function1<Any?, Any?>,
    @JvmField val changed: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Bit 0 is set on the stored mask before updateChangedFlags, and the arguments follow
        // field declaration order, which must match SuccessState's parameters.
        val updatedChanged = updateChangedFlags(changed or 1)
        MissionsSectionKt.SuccessState(
            items, number, firstFlag, secondFlag, thirdFlag, fourthFlag, firstCallback, secondCallback,
            composer, updatedChanged
        )
        return Unit
    }
}
