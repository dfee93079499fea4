/*
 * Pure state transition for the combo goods widget: each effect and current state yield a new
 * state with no side effects. Base effects go to the shared reduceBase helper, a loaded combo
 * switches the widget to content, and navigation leaves state unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods

import com.torletor.platform.cms.constructor.core.base.DataMeta
import com.torletor.platform.cms.constructor.core.base.DataSource
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.base.reduceBase

class CmsComboGoodsWidgetReducer :
    (CmsComboGoodsWidgetEffect, CmsComboGoodsWidgetState) -> CmsComboGoodsWidgetState {

    override fun invoke(
        effect: CmsComboGoodsWidgetEffect,
        state: CmsComboGoodsWidgetState
    ): CmsComboGoodsWidgetState {
        return when (effect) {
            is CmsComboGoodsWidgetEffect.Base -> {
                state.reduceBase(effect.effect)
            }
            is CmsComboGoodsWidgetEffect.ComboGoodsLoaded -> {
                // Loaded data is tagged as coming from the remote source, and the refresh flag and
                // error are cleared; for example, a refreshing widget showing an error becomes
                // plain content.
                state.copy(
                    base = state.base.copy(
                        phase = WidgetPhase.Content(
                            data = effect.data,
                            meta = DataMeta(source = DataSource.REMOTE)
                        ),
                        isRefreshing = false,
                        error = null
                    )
                )
            }
            is CmsComboGoodsWidgetEffect.Navigation -> {
                // Navigation effects carry no state change here.
                state
            }
        }
    }
}
