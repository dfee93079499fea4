/*
 * Callback that emits the NotificationsEffect.CheckEnabled effect to the effect handler on every
 * call.
 */
package com.torletor.platform.startpage.startpage.ui

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

class StartPageScreenContentLambda4(
    val onEffect: Function1<StartPageEffect, Unit>,
) : Function0<Unit> {
    override operator fun invoke() {
        onEffect(StartPageEffect.NotificationsEffect.CheckEnabled)
    }
}
