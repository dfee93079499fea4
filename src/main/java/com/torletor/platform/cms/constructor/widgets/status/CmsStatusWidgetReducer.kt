/*
 * Computes the next status widget state for each effect. Base effects go to the shared base
 * reducer. A loaded status replaces the phase with content marked as coming from the remote
 * source, while the id and the rest of the base state are kept.
 */
package com.torletor.platform.cms.constructor.widgets.status

import com.torletor.platform.cms.constructor.core.base.DataMeta
import com.torletor.platform.cms.constructor.core.base.DataSource
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.base.reduceBase

internal class CmsStatusWidgetReducer : (CmsStatusWidgetEffect, CmsStatusWidgetState) -> CmsStatusWidgetState {
    /**
     * The cast assumes that reduceBase returns a state of the type it received, here a
     * CmsStatusWidgetState.
     */
    override fun invoke(
        effect: CmsStatusWidgetEffect,
        state: CmsStatusWidgetState,
    ): CmsStatusWidgetState = when (effect) {
        is CmsStatusWidgetEffect.Base -> state.reduceBase(effect.effect) as CmsStatusWidgetState
        is CmsStatusWidgetEffect.StatusLoaded -> CmsStatusWidgetState(
            base = state.base.copy(
                phase = WidgetPhase.Content(
                    data = effect.data,
                    meta = DataMeta(
                        source = DataSource.REMOTE,
                    ),
                )
            )
        )
    }
}
