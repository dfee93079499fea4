/*
 * Cleanup for a Compose disposable effect: when disposed while the tab bar is flagged as hidden by
 * the keyboard, it sends the effect that shows the tab bar again.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

internal class CartImeTabBarDisposable(
    private val isTabBarHiddenByIme: MutableState<Boolean>,
    private val effect: (CartFinishEffect) -> Unit
) : DisposableEffectResult {
    override fun dispose() {
        if (isTabBarHiddenByIme.value) {
            effect(CartFinishEffect.Navigation.ShowTabBar)
        }
    }
}
