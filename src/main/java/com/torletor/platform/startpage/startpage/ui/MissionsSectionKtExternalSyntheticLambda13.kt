/*
 * Holds a MissionItemViewState, three flags and a changed mask, and repeats a MissionButtonContent
 * call with them once a Composer is supplied as the first argument.
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.startpage.startpage.MissionsViewState

class MissionsSectionKtExternalSyntheticLambda13(
    @JvmField val state: MissionsViewState.Success.MissionItemViewState,
    @JvmField val firstFlag: Boolean,
    @JvmField val secondFlag: Boolean,
    @JvmField val thirdFlag: Boolean,
    @JvmField val changed: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Only the stored mask is modified, by setting bit 0 and passing it through
        // updateChangedFlags; the second invoke argument is ignored.
        val updatedChanged = updateChangedFlags(changed or 1)
        MissionsSectionKt.MissionButtonContent(state, firstFlag, secondFlag, thirdFlag, composer, updatedChanged)
        return Unit
    }
}
