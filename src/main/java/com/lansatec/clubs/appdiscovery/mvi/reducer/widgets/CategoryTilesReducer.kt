/*
 * Rebuilds the category tiles substate from widget effects. It stores the fetched Links widget, or
 * an empty one with id 0 on failure or not-found. FetchById returns the state unchanged.
 */
package com.lansatec.clubs.appdiscovery.mvi.reducer.widgets

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.lansatec.clubs.appdiscovery.mvi.substates.CategoryTilesState
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

internal object CategoryTilesReducer : (
    AppDiscoveryClubEffect.Widgets.CategoryTiles,
    AppDiscoveryClubState
) -> AppDiscoveryClubState {

    override fun invoke(
        effect: AppDiscoveryClubEffect.Widgets.CategoryTiles,
        state: AppDiscoveryClubState
    ): AppDiscoveryClubState {
        return when (effect) {
            is AppDiscoveryClubEffect.Widgets.CategoryTiles.FetchById -> state

            // A whole new CategoryTilesState is built instead of a copy, so its second and third
            // fields are reset to false and null whatever they held before.
            AppDiscoveryClubEffect.Widgets.CategoryTiles.FailedById,
            AppDiscoveryClubEffect.Widgets.CategoryTiles.NotFound -> {
                state.copy(
                    categoryTilesState = CategoryTilesState(
                        CmsConstructorWidget.Links(0, "", emptyList()),
                        false,
                        null
                    )
                )
            }

            is AppDiscoveryClubEffect.Widgets.CategoryTiles.Fetched -> {
                // Fetched does the same reset and keeps only the effect's widget.
                state.copy(
                    categoryTilesState = CategoryTilesState(
                        effect.widget,
                        false,
                        null
                    )
                )
            }
        }
    }
}
