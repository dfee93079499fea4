/*
 * Folds each effect into a new immutable state. Shared base effects go to reduceBase, and loaded
 * data switches the base phase to Content marked as remote. Both hint effects replace
 * customSearchHint, while navigation and analytics effects return the state unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.search

import com.torletor.platform.cms.constructor.core.base.DataMeta
import com.torletor.platform.cms.constructor.core.base.DataSource
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.base.reduceBase

class CmsSearchWidgetReducer : (CmsSearchWidgetEffect, CmsSearchWidgetState) -> CmsSearchWidgetState {

    override fun invoke(
        effect: CmsSearchWidgetEffect,
        state: CmsSearchWidgetState
    ): CmsSearchWidgetState {
        return when (effect) {
            is CmsSearchWidgetEffect.Base -> {
                // The result of reduceBase is cast back, so it must be a CmsSearchWidgetState or
                // this throws ClassCastException.
                state.reduceBase(effect.effect) as CmsSearchWidgetState
            }
            is CmsSearchWidgetEffect.SearchDataLoaded -> {
                // Only the phase changes, so a hint fetched before the data arrives is kept.
                val newState = state.copy(
                    base = state.base.copy(
                        phase = WidgetPhase.Content(
                            effect.data,
                            DataMeta(DataSource.REMOTE)
                        )
                    )
                )
                newState
            }
            is CmsSearchWidgetEffect.CustomSearchHintFetched -> {
                state.copy(customSearchHint = effect.hint)
            }
            is CmsSearchWidgetEffect.SearchHintUpdated -> {
                state.copy(customSearchHint = effect.newHint)
            }
            is CmsSearchWidgetEffect.Navigation,
            is CmsSearchWidgetEffect.Analytics -> {
                // These effects only trigger work elsewhere; returning the same instance leaves
                // the state unchanged.
                state
            }
        }
    }
}
