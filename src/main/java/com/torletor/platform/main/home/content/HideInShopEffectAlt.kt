/*
 * Behaves the same as HideInShopEffect: each invocation forwards one OnBoardingEffect.InShop.Hide
 * to the handler it was built with.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect

class HideInShopEffectAlt(
    private val onEffect: (OnBoardingEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEffect(OnBoardingEffect.InShop.Hide)
    }
}
