/*
 * Wraps a loading flag as a two-argument function that, given a Composer as its first argument,
 * calls MissionsSectionKt.LoadingState with that flag and ignores the second argument.
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class MissionsSectionKtExternalSyntheticLambda0(
    @JvmField val loadingFlag: Boolean,
    changed: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // The mask passed on comes from the constant 1 alone, not from the constructor's changed
        // argument.
        MissionsSectionKt.LoadingState(updateChangedFlags(1), composer, loadingFlag)
        return Unit
    }
}
