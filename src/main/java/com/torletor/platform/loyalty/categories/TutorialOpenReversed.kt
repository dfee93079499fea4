/*
 * Emits the same two tutorial effects in the opposite order, navigation first and analytics
 * second, through one callback.
 */
package com.torletor.platform.loyalty.categories

import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect

internal class TutorialOpenReversed(
    private val onEffect: (CategoriesEffect) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEffect(CategoriesEffect.Navigation.OpenTutorial())
        onEffect(CategoriesEffect.Analytics.OpenTutorial)
    }
}
