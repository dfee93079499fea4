/*
 * Computes the next header state from an effect: Base effects go to the shared reduceBase, and
 * HeaderLoaded moves the phase to Content.
 */
package com.torletor.platform.cms.constructor.widgets.header

import com.torletor.platform.cms.constructor.core.base.DataMeta
import com.torletor.platform.cms.constructor.core.base.DataSource
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.base.reduceBase

internal class CmsHeaderWidgetReducer : (CmsHeaderWidgetEffect, CmsHeaderWidgetState) -> CmsHeaderWidgetState {

    override fun invoke(effect: CmsHeaderWidgetEffect, state: CmsHeaderWidgetState): CmsHeaderWidgetState {
        // Loaded data is tagged with source REMOTE and any stored error is cleared, while copy
        // keeps the other base fields, such as the id.
        return when (effect) {
            is CmsHeaderWidgetEffect.Base -> state.reduceBase(effect.effect)
            is CmsHeaderWidgetEffect.HeaderLoaded -> state.copy(
                base = state.base.copy(
                    phase = WidgetPhase.Content(
                        data = effect.data,
                        meta = DataMeta(
                            source = DataSource.REMOTE,
                        ),
                    ),
                    error = null,
                ),
            )
        }
    }
}
