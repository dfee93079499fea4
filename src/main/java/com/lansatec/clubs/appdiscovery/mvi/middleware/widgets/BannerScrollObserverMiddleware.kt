/*
 * Turns each banner Scrolled effect into a Scroll effect after a pause, so banners advance on
 * their own while the screen is resumed.
 */
package com.lansatec.clubs.appdiscovery.mvi.middleware.widgets

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.torletor.platform.view.state.isResumed
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

class BannerScrollObserverMiddleware :
    (Flow<AppDiscoveryClubEffect>, Flow<AppDiscoveryClubState>) ->
    Flow<AppDiscoveryClubEffect.Widgets.Banners.Scroll> {
    override fun invoke(
        effects: Flow<AppDiscoveryClubEffect>,
        states: Flow<AppDiscoveryClubState>
    ): Flow<AppDiscoveryClubEffect.Widgets.Banners.Scroll> {
        return effects
            .filterIsInstance<AppDiscoveryClubEffect.Widgets.Banners.Scrolled>()
            .filter {
                // The lifecycle is read once, as the effect arrives, so Scrolled effects seen
                // while not resumed are dropped.
                states.first().lifecycleState.isResumed
            }
            .mapLatest {
                // The rate is read from current state per effect.
                states.first().bannersState.bannersScrollingSettings.autoScrollingRate
                    .also { delay(it) }
                AppDiscoveryClubEffect.Widgets.Banners.Scroll
            }
    }
}
