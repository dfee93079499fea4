/*
 * Maps each links-widget effect to the next state. Base effects go to the shared reduceBase. A
 * loaded-links effect switches the phase to content marked as remote. Navigation and analytics
 * effects leave the state unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.links

import com.torletor.platform.cms.constructor.core.base.DataMeta
import com.torletor.platform.cms.constructor.core.base.DataSource
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.base.reduceBase

class CmsLinksWidgetReducer : (CmsLinksWidgetEffect, CmsLinksWidgetState) -> CmsLinksWidgetState {

    override operator fun invoke(effect: CmsLinksWidgetEffect, state: CmsLinksWidgetState) =
        when (effect) {
            is CmsLinksWidgetEffect.Base -> state.reduceBase(effect.effect)
            is CmsLinksWidgetEffect.LinksLoaded -> CmsLinksWidgetState(
                base = state.base.copy(
                    phase = WidgetPhase.Content(effect.data, DataMeta(DataSource.REMOTE)),
                ),
            )
            is CmsLinksWidgetEffect.Navigation,
            is CmsLinksWidgetEffect.Analytics,
            -> state
        }
}
