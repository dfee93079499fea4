/*
 * Turns each lifecycle state it is given into a LifecycleChanged effect and passes it to onEffect,
 * one effect per call.
 */
package com.torletor.platform.startpage.startpage.ui

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.view.state.LifecycleState

class StartPageScreenContentLambda2(
    val onEffect: Function1<StartPageEffect, Unit>,
) : Function1<LifecycleState, Unit> {
    override operator fun invoke(state: LifecycleState) {
        onEffect(StartPageEffect.LifecycleChanged(state))
    }
}
