/*
 * Supplies clickable badge view models by building a new subcomponent on each create call and
 * returning its provider's result, cast unchecked to T; modelClass is never consulted.
 */
package com.torletor.platform.goods.clickablebadge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.goods.ClickableBadgeArguments

internal class ClickableBadgeFactory(
    private val factory: ClickableBadgeComponent.Factory,
    private val arguments: ClickableBadgeArguments,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory
        .create(arguments)
        .provideViewModelProvider
        .get() as T
}
