/*
 * Click handler that sends a navigation effect to the goal tasks screen, building a new effect
 * object on each call.
 */
package com.torletor.platform.startpage.startpage.ui

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

class StartPageScreenContentLambda12(
    val onEffect: Function1<StartPageEffect, Unit>,
) : Function0<Unit> {
    override operator fun invoke() {
        onEffect(StartPageEffect.Navigation.ToGoalTasks())
    }
}
