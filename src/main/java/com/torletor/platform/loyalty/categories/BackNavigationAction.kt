/*
 * Turns a no-argument call into two back effects sent through one callback.
 */
package com.torletor.platform.loyalty.categories

import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect

internal class BackNavigationAction(
    private val onEffect: (CategoriesEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Navigation is emitted before analytics here.
        onEffect(CategoriesEffect.Navigation.Back)
        onEffect(CategoriesEffect.Analytics.Back)
    }
}
