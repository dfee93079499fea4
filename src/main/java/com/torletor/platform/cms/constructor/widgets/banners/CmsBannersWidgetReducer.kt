/*
 * Computes the next banners widget state for each effect and returns the unchanged state for
 * effects that need no change.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import com.torletor.platform.cms.constructor.core.base.DataMeta
import com.torletor.platform.cms.constructor.core.base.DataSource
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.base.reduceBase

/**
 * Written as a function type, so an instance can be passed directly as the store's reducer.
 */
class CmsBannersWidgetReducer :
    (CmsBannersWidgetEffect, CmsBannersWidgetState) -> CmsBannersWidgetState? {

    /**
     * BannersLoaded always marks the content as coming from a remote source. BannerScroll adds one
     * per tick, so after three ticks the counter goes from 0 to 3. Shared effects are delegated to
     * reduceBase.
     */
    override fun invoke(
        eff: CmsBannersWidgetEffect,
        state: CmsBannersWidgetState
    ): CmsBannersWidgetState? = when (eff) {
        is CmsBannersWidgetEffect.Base -> state.reduceBase(effect = eff.effect)
        is CmsBannersWidgetEffect.BannersLoaded -> state.copy(
            base = state.base.copy(
                phase = WidgetPhase.Content(
                    data = eff.data,
                    meta = DataMeta(DataSource.REMOTE),
                )
            ),
        )
        is CmsBannersWidgetEffect.BannerScroll -> state.copy(
            bannerMainAutoScrollCounter = state.bannerMainAutoScrollCounter + 1
        )

        is CmsBannersWidgetEffect.LifecycleChanged -> {
            // The new lifecycle state replaces the old one without comparing the two, so repeated
            // values are stored again.
            state.copy(lifecycleState = eff.lifecycleState)
        }
        is CmsBannersWidgetEffect.AutoScrollEligibilityChanged,
        CmsBannersWidgetEffect.UserScrollStarted,
        CmsBannersWidgetEffect.UserScrollFinished,
        is CmsBannersWidgetEffect.Analytics,
        is CmsBannersWidgetEffect.Navigation -> state
    }
}
