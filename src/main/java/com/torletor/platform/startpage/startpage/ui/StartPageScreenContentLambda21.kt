/*
 * Adapts Dialogs to a two-argument Composer function. Every invocation forwards the captured view
 * state and effect callback, the composer it receives, and flags from updateChangedFlags(7).
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.torletor.platform.startpage.startpage.StartPageViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

class StartPageScreenContentLambda21(
    val viewState: StartPageViewState,
    val onEffect: Function1<StartPageEffect, Unit>,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, i: Int) {
        val updateChangedFlags = updateChangedFlags(7)
        Dialogs(viewState, onEffect, composer, updateChangedFlags)
    }
}
