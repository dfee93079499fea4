/*
 * Turns banner-set widget effects into new state with no side effects. Shared base effects go
 * through reduceBase. A loaded banner set becomes Content tagged as remote. Navigation and
 * analytics effects leave the state unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

import com.torletor.platform.cms.constructor.core.base.DataMeta
import com.torletor.platform.cms.constructor.core.base.DataSource
import com.torletor.platform.cms.constructor.core.base.reduceBase
import com.torletor.platform.cms.constructor.core.base.WidgetPhase

class CmsBannersSetWidgetReducer :
    (CmsBannersSetWidgetEffect, CmsBannersSetWidgetState) -> CmsBannersSetWidgetState {

    override fun invoke(
        effect: CmsBannersSetWidgetEffect,
        state: CmsBannersSetWidgetState
    ): CmsBannersSetWidgetState = when (effect) {
        is CmsBannersSetWidgetEffect.Base -> state.reduceBase(effect.effect)

        is CmsBannersSetWidgetEffect.BannersSetLoaded ->
            state.copy(
                base = state.base.copy(
                    phase = WidgetPhase.Content(
                        data = effect.data,
                        meta = DataMeta(
                            source = DataSource.REMOTE
                        )
                    )
                )
            )

        is CmsBannersSetWidgetEffect.Navigation -> state
        is CmsBannersSetWidgetEffect.Analytics -> state
    }
}
