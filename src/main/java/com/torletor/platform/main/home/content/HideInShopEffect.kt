/*
 * Each invocation sends one OnBoardingEffect.InShop.Hide to the effect handler given at
 * construction.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect

class HideInShopEffect(
    private val onEffect: (OnBoardingEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEffect(OnBoardingEffect.InShop.Hide)
    }
}
