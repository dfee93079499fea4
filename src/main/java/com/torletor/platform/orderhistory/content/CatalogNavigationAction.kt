/*
 * A no-argument click action that sends NavigationEffect.Catalog through the captured callback
 * each time it runs.
 */
package com.torletor.platform.orderhistory.content

import com.torletor.platform.orderhistory.mvi.NavigationEffect

internal class CatalogNavigationAction(
    private val onEffect: (NavigationEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEffect(NavigationEffect.Catalog)
    }
}
