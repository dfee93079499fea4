/*
 * Retry handler that emits the UpdatePagePressed analytics effect and then Reload, so the
 * analytics effect is always sent before the reload.
 */
package com.torletor.platform.startpage.startpage.ui

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

class StartPageScreenContentLambda16(
    val onEffect: Function1<StartPageEffect, Unit>,
) : Function0<Unit> {
    override operator fun invoke() {
        onEffect(StartPageEffect.Analytic.UpdatePagePressed)
        onEffect(StartPageEffect.Reload)
    }
}
