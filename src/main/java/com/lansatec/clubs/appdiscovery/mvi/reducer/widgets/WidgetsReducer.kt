/*
 * Reduces widget effects of the app discovery club into a new AppDiscoveryClubState, copying
 * rather than mutating the input. Effects that touch several widgets at once are handled inline by
 * copying substates. Effects for a single widget go to that widget's own reducer, together with
 * the whole state. Each branch replaces only the substates it names, and the rest carry over
 * unchanged.
 */
package com.lansatec.clubs.appdiscovery.mvi.reducer.widgets

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect.Widgets
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.lansatec.clubs.appdiscovery.mvi.substates.BannersState
import com.lansatec.clubs.appdiscovery.mvi.substates.CategoryTilesState
import com.lansatec.clubs.appdiscovery.mvi.substates.NewProductsCarouselState

class WidgetsReducer : (AppDiscoveryClubEffect.Widgets, AppDiscoveryClubState) -> AppDiscoveryClubState {

    /**
     * A new carousel reducer is built for each WidgetsReducer, while the other two are used
     * without construction.
     */
    private val newProductsCarouselReducer = NewProductsCarouselReducer()
    private val categoryTilesReducer = CategoryTilesReducer
    private val bannersReducer = BannersReducer

    override fun invoke(event: AppDiscoveryClubEffect.Widgets, state: AppDiscoveryClubState): AppDiscoveryClubState {
        val oldCategoryTilesState = state.categoryTilesState
        val oldNewProductsCarouselState = state.newProductsCarouselState

        // With no else branch, this when must cover every Widgets subtype, so a new subtype fails
        // to compile until it is handled here.
        return when (event) {
            is Widgets.Common.GetAll -> state.copy(
                newProductsCarouselState = oldNewProductsCarouselState.copy(isLoading = true),
                categoryTilesState = oldCategoryTilesState.copy(isLoading = true),
            )

            is Widgets.Common.UpdateWhenDeliveryTypeChanges -> state.copy(
                newProductsCarouselState = NewProductsCarouselState(),
                categoryTilesState = CategoryTilesState(),
                bannersState = BannersState(),
            )

            is Widgets.Common.AllFailed -> state.copy(
                newProductsCarouselState = oldNewProductsCarouselState.copy(error = event.error, isLoading = false),
                categoryTilesState = oldCategoryTilesState.copy(isLoading = false, error = event.error),
                bannersState = state.bannersState.copy(isLoading = false),
            )

            is Widgets.NewProductsCarousel -> newProductsCarouselReducer(event, state)
            is Widgets.CategoryTiles -> categoryTilesReducer(event, state)
            is Widgets.Banners -> bannersReducer(event, state)
        }
    }
}
