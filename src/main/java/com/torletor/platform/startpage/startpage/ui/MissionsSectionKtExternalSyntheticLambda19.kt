/*
 * Holds a MissionsViewState and two callbacks, and repeats a MissionsSection call with them given
 * a Composer.
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.startpage.startpage.MissionsViewState

class MissionsSectionKtExternalSyntheticLambda19(
    @JvmField val state: MissionsViewState,
    @JvmField val firstCallback: Function1<Any?, Any?>,
    @JvmField val secondCallback: Function1<Any?, Any?>,
    changed: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // The mask is built from the constant 1 only, so the constructor's changed argument does
        // not reach MissionsSection.
        val updatedChanged = updateChangedFlags(1)
        MissionsSectionKt.MissionsSection(state, firstCallback, secondCallback, composer, updatedChanged)
        return Unit
    }
}
