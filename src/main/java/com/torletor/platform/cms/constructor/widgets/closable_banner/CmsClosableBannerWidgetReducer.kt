/*
 * Computes the widget's next state from an effect and the current state without side effects. Base
 * effects go to the shared reduceBase. A loaded banner moves the phase to Content and marks it as
 * remote data. BottomSheetState sets the reason sheet flag. HideBanner.Result moves the phase back
 * to Hidden. Start, Navigation and Analytics return the state as it is.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner

import com.torletor.platform.cms.constructor.core.base.DataMeta
import com.torletor.platform.cms.constructor.core.base.DataSource
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.base.reduceBase

internal class CmsClosableBannerWidgetReducer : (CmsClosableBannerWidgetEffect, CmsClosableBannerWidgetState) -> CmsClosableBannerWidgetState {

    /**
     * Loading and hiding replace only base.phase, so the instance id carries over. Hiding also
     * keeps isChooseHideReasonBottomSheetVisible as it was.
     */
    override fun invoke(
        event: CmsClosableBannerWidgetEffect,
        state: CmsClosableBannerWidgetState,
    ): CmsClosableBannerWidgetState = when (event) {
        is CmsClosableBannerWidgetEffect.Base ->
            state.reduceBase(event.effect)
        is CmsClosableBannerWidgetEffect.ClosableBannerLoaded ->
            state.copy(base = state.base.copy(phase = WidgetPhase.Content(event.data, DataMeta(DataSource.REMOTE))))
        is CmsClosableBannerWidgetEffect.BottomSheetState ->
            state.copy(isChooseHideReasonBottomSheetVisible = event.isShow)
        is CmsClosableBannerWidgetEffect.HideBanner.Result ->
            state.copy(base = state.base.copy(phase = WidgetPhase.Hidden))
        is CmsClosableBannerWidgetEffect.HideBanner.Start,
        is CmsClosableBannerWidgetEffect.Navigation,
        is CmsClosableBannerWidgetEffect.Analytics,
        -> state
    }
}
