/*
 * Forwards each Boolean it receives, unchanged, to onEffect, wrapped in a new BottomSheet.State
 * effect object.
 */
package com.torletor.platform.startpage.startpage.ui

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

class StartPageScreenContentLambda19(
    val onEffect: Function1<StartPageEffect, Unit>,
) : Function1<Boolean, Unit> {
    override operator fun invoke(value: Boolean) {
        onEffect(StartPageEffect.BottomSheet.State(value))
    }
}
