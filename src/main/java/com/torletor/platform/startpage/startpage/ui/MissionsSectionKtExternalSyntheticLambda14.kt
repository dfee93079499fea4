/*
 * Holds the full argument list of a FullSizeButton_WbLMs8A call, including an item, a number,
 * seven nullable texts and two flags, and repeats that call given a Composer. The target takes two
 * changed masks because of its many parameters, and the fields are passed in declaration order.
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.startpage.startpage.MissionsViewState

class MissionsSectionKtExternalSyntheticLambda14(
    @JvmField val state: MissionsViewState.Success.MissionItemViewState,
    @JvmField val number: Int,
    @JvmField val firstText: String?,
    @JvmField val secondText: String?,
    @JvmField val thirdText: String?,
    @JvmField val fourthText: String?,
    @JvmField val fifthText: String?,
    @JvmField val sixthText: String?,
    @JvmField val seventhText: String?,
    @JvmField val firstFlag: Boolean,
    @JvmField val secondFlag: Boolean,
    @JvmField val changed: Int,
    @JvmField val changedHigh: Int,
    @JvmField val defaults: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Only the low mask gets bit 0 set before normalising.
        val updatedChanged = updateChangedFlags(changed or 1)
        // The high mask is normalised as is, without setting bit 0, and defaults goes through
        // untouched.
        val updatedChangedHigh = updateChangedFlags(changedHigh)
        MissionsSectionKt.FullSizeButton_WbLMs8A(
            state, number, firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText,
            firstFlag, secondFlag, composer, updatedChanged, updatedChangedHigh, defaults
        )
        return Unit
    }
}
