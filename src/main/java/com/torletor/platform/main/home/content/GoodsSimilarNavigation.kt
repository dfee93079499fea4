/*
 * A string callback that wraps the given context id in a navigation effect to the
 * blocking-for-sale sheet and passes it to onEffect.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect

internal class GoodsSimilarNavigation(
    private val onEffect: (GoodsSimilarEffect) -> Unit
) : (String) -> Unit {
    override fun invoke(contextId: String) {
        onEffect(
            GoodsSimilarEffect.Navigation.ToBlockingForSaleSheet(contextId)
        )
    }
}
