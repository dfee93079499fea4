/*
 * Reports a back press as two effects passed to the given callback.
 */
package com.torletor.platform.loyalty.categories

import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect

internal class BackPressedAction(private val onEffect: (CategoriesEffect) -> Unit) : () -> Unit {
    override fun invoke() {
        // Analytics is emitted first, then navigation.
        onEffect(CategoriesEffect.Analytics.Back)
        onEffect(CategoriesEffect.Navigation.Back)
    }
}
