/*
 * Applies banner widget effects to the banners substate. A fetched widget replaces the stored one,
 * a failed or missing fetch stores an empty banner widget, and each Scroll adds to a counter.
 * Fetch requests and Scrolled leave the state untouched.
 */
package com.lansatec.clubs.appdiscovery.mvi.reducer.widgets

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

internal object BannersReducer : (
    AppDiscoveryClubEffect.Widgets.Banners,
    AppDiscoveryClubState
) -> AppDiscoveryClubState {

    override fun invoke(
        effect: AppDiscoveryClubEffect.Widgets.Banners,
        state: AppDiscoveryClubState
    ): AppDiscoveryClubState {
        val oldBannersState = state.bannersState
        return when (effect) {
            is AppDiscoveryClubEffect.Widgets.Banners.FetchById,
            AppDiscoveryClubEffect.Widgets.Banners.Scrolled -> state

            is AppDiscoveryClubEffect.Widgets.Banners.Fetched -> {
                state.copy(
                    bannersState = oldBannersState.copy(
                        widget = effect.widget
                    )
                )
            }

            // Both failure and not-found store a widget with relation id 0 and no items, so the
            // banners shown before are dropped rather than kept.
            AppDiscoveryClubEffect.Widgets.Banners.FailedById,
            AppDiscoveryClubEffect.Widgets.Banners.NotFound -> {
                state.copy(
                    bannersState = oldBannersState.copy(
                        widget = CmsConstructorWidget.Banners(relationId = 0, items = emptyList(), denyAutoscroll = false, widgetName = "")
                    )
                )
            }

            // Each Scroll adds one to autoScrollCounter and keeps the widget, so two Scroll
            // effects starting from 3 leave it at 5.
            AppDiscoveryClubEffect.Widgets.Banners.Scroll -> {
                state.copy(
                    bannersState = oldBannersState.copy(
                        autoScrollCounter = oldBannersState.autoScrollCounter + 1
                    )
                )
            }
        }
    }
}
