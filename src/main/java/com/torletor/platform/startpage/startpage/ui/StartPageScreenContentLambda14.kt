/*
 * Handler for the all-stores action. It emits the AllStoresPressed analytics effect first and then
 * CheckPickupChange, always in that order.
 */
package com.torletor.platform.startpage.startpage.ui

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

class StartPageScreenContentLambda14(
    val onEffect: Function1<StartPageEffect, Unit>,
) : Function0<Unit> {
    override operator fun invoke() {
        onEffect(StartPageEffect.Analytic.AllStoresPressed)
        onEffect(StartPageEffect.CheckPickupChange)
    }
}
