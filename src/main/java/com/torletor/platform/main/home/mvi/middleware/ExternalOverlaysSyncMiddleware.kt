/*
 * Mirrors the home screen's external overlays into the home effect stream, ignoring the incoming
 * actions and states. Each time the returned flow is collected, it clears the bridge entries under
 * the home key, registers a coordinator for that key, then emits a Changed effect wrapping every
 * new overlay value observed from the bridge. The finally block unregisters the coordinator when
 * collection ends or is cancelled.
 */
package com.torletor.platform.main.home.mvi.middleware

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.inappstories.ScreenOverlayBridge
import com.torletor.platform.main.home.mvi.effects.ExternalOverlayEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.main.home.mvi.states.ExternalOverlaysState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

/**
 * Taken from the HOME enum constant's name and used as the key for every bridge call below.
 */
internal val HOME_OVERLAY_SCREEN_KEY: String = CmsScreenType.HOME.name

internal class ExternalOverlaysSyncMiddleware(
    private val screenOverlayBridge: ScreenOverlayBridge,
) : HomeMiddleWare {

    override fun invoke(
        actions: Flow<HomeActions>,
        states: Flow<HomeState?>,
    ): Flow<HomeEffect> = flow {
        // Clearing and registering happen on each new collection, before any overlay value is
        // observed.
        screenOverlayBridge.clear(HOME_OVERLAY_SCREEN_KEY)
        screenOverlayBridge.registerCoordinator(HOME_OVERLAY_SCREEN_KEY)

        // The coordinator stays registered only while the overlays are being collected.
        try {
            // Consecutive equal values are dropped, so a sequence A, A, B produces two effects,
            // not three.
            screenOverlayBridge.observe(HOME_OVERLAY_SCREEN_KEY)
                .distinctUntilChanged()
                .collect { overlays ->
                    emit(ExternalOverlayEffect.Changed(ExternalOverlaysState(overlays)))
                }
        } finally {
            screenOverlayBridge.unregisterCoordinator(HOME_OVERLAY_SCREEN_KEY)
        }
    }
}
