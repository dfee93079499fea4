/*
 * Wraps each LifecycleState it receives in HomeEffect.OnLifecycleChanged and sends it to onEffect,
 * one effect per call.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.view.state.LifecycleState

class HomeScreenContentKtExternalSyntheticLambda6(val onEffect: (Any) -> Unit) : (LifecycleState) -> Unit {
    override fun invoke(state: LifecycleState) {
        onEffect(HomeEffect.OnLifecycleChanged(state))
    }
}
