/*
 * Computes the next widget state for each effect, serving as the store's reducer. Base effects go
 * through the shared reduceBase. Content, lifecycle and clipboard effects update their own fields.
 * Copy requests, navigation and analytics return the state unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.promocode

import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.core.base.DataMeta
import com.torletor.platform.cms.constructor.core.base.DataSource
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.base.reduceBase
import com.torletor.platform.view.state.LifecycleState

/**
 * The when below is used as an expression without else, so adding a new effect subtype will not
 * compile until it is handled here.
 */
internal class CmsPromocodeWidgetReducer : Function2<CmsPromocodeWidgetEffect, CmsPromocodeWidgetState, CmsPromocodeWidgetState?> {
    override fun invoke(effect: CmsPromocodeWidgetEffect, state: CmsPromocodeWidgetState): CmsPromocodeWidgetState? {
        // Refresh or SetLoading also clears copiedPromocode, so a copied mark does not carry over
        // to reloaded content. A lifecycle change keeps the mark only while RESUMED. For example,
        // going from RESUMED to PAUSED sets it to null, and returning to RESUMED does not bring it
        // back. ContentLoaded tags its data with source PRELOAD.
        return when (effect) {
            is CmsPromocodeWidgetEffect.Base -> state.reduceBase(effect.effect).let { newState ->
                when (effect.effect) {
                    is BaseCmsWidgetEffect.Refresh,
                    is BaseCmsWidgetEffect.SetLoading,
                    -> newState.copy(copiedPromocode = null)

                    else -> newState
                }
            }

            is CmsPromocodeWidgetEffect.ContentLoaded -> state.copy(
                base = state.base.copy(
                    phase = WidgetPhase.Content(
                        data = effect.data,
                        meta = DataMeta(source = DataSource.PRELOAD),
                    ),
                ),
            )

            is CmsPromocodeWidgetEffect.LifecycleChanged -> state.copy(
                lifecycleState = effect.lifecycleState,
                copiedPromocode = if (effect.lifecycleState == LifecycleState.RESUMED) state.copiedPromocode else null,
            )

            is CmsPromocodeWidgetEffect.Clipboard.Copied -> state.copy(copiedPromocode = effect.promocode)

            is CmsPromocodeWidgetEffect.Clipboard.Reset -> state.copy(copiedPromocode = null)

            is CmsPromocodeWidgetEffect.Clipboard.CopyRequested,
            is CmsPromocodeWidgetEffect.Navigation,
            is CmsPromocodeWidgetEffect.Analytics,
            -> state
        }
    }
}
