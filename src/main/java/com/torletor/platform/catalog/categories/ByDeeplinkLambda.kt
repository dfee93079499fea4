/*
 * No-argument click handler that emits a ByDeeplink navigation effect. The effect carries the
 * deeplink of the mini item captured at construction.
 */
package com.torletor.platform.catalog.categories

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect

internal class ByDeeplinkLambda(val onEffect: (GoodsCategoriesEffect) -> Unit, val miniState: GoodsCategoriesViewState.MiniViewState) : Function0<Unit> {
    override fun invoke() {
        onEffect(GoodsCategoriesEffect.Navigation.ByDeeplink(miniState.deeplink))
    }
}
