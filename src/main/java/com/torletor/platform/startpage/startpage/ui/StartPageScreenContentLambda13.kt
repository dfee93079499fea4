/*
 * Callback that reports the GoalShown analytics effect each time it runs; it takes no arguments
 * and returns nothing.
 */
package com.torletor.platform.startpage.startpage.ui

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

class StartPageScreenContentLambda13(
    val onEffect: Function1<StartPageEffect, Unit>,
) : Function0<Unit> {
    override operator fun invoke() {
        onEffect(StartPageEffect.Analytic.GoalShown)
    }
}
