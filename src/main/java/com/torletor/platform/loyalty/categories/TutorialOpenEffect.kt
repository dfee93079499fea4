/*
 * Click handler that opens the tutorial by emitting the analytics event first, then the navigation
 * effect, through one callback.
 */
package com.torletor.platform.loyalty.categories

import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect

internal class TutorialOpenEffect(
    private val onEffect: (CategoriesEffect) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEffect(CategoriesEffect.Analytics.OpenTutorial)
        onEffect(CategoriesEffect.Navigation.OpenTutorial())
    }
}
