/*
 * Maps an action on a listing placeholder to an input. An empty query clears all filters, an empty
 * catalog opens the catalog, and empty favorites does nothing.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.platform.listing.android.ListingViewState

internal class MyChoiceListenersLambda6(private val effects: MyChoiceUiEffects) :
    (ListingViewState.Placeholder.Type) -> Unit {
    override fun invoke(placeholderType: ListingViewState.Placeholder.Type) {
        // Any other placeholder type throws NoWhenBranchMatchedException.
        when (placeholderType) {
            ListingViewState.Placeholder.Type.EMPTY_QUERY -> effects.shared.invoke(MyChoiceEffect.Input.Filters.ClearAll)
            ListingViewState.Placeholder.Type.EMPTY_CATALOG -> effects.shared.invoke(MyChoiceEffect.Input.Open.Catalog)
            ListingViewState.Placeholder.Type.EMPTY_FAVORITES -> {
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
