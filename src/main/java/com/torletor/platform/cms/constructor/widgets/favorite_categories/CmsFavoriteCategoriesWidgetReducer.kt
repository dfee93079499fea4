/*
 * Computes the next widget state from an effect. Base effects go to the shared reduceBase; loaded
 * data replaces the phase with Content marked as remote; flow-stage changes replace flowStage
 * alone; orchestration start and analytics keep the state as is. The result is nullable, and only
 * the Base branch can produce null, through reduceBase.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories

import com.torletor.platform.cms.constructor.core.base.DataMeta
import com.torletor.platform.cms.constructor.core.base.DataSource
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.base.reduceBase

internal class CmsFavoriteCategoriesWidgetReducer :
    (CmsFavoriteCategoriesWidgetEffect, CmsFavoriteCategoriesWidgetState) -> CmsFavoriteCategoriesWidgetState? {
    override fun invoke(
        effect: CmsFavoriteCategoriesWidgetEffect,
        state: CmsFavoriteCategoriesWidgetState
    ): CmsFavoriteCategoriesWidgetState? {
        // The when is exhaustive over the sealed effect type, so adding an effect subtype requires
        // a branch here.
        return when (effect) {
            is CmsFavoriteCategoriesWidgetEffect.Base -> state.reduceBase(effect.effect)

            is CmsFavoriteCategoriesWidgetEffect.FavoriteCategoriesLoaded -> {
                // Replaces the whole phase, so an earlier Hidden phase or older content is
                // dropped, while flowStage stays as it was.
                state.copy(
                    base = state.base.copy(
                        phase = WidgetPhase.Content(
                            data = effect.data,
                            meta = DataMeta(
                                DataSource.REMOTE
                            )
                        )
                    )
                )
            }

            is CmsFavoriteCategoriesWidgetEffect.FlowStageChanged -> state.copy(flowStage = effect.flowStage)

            is CmsFavoriteCategoriesWidgetEffect.StartOrchestrationFlow,
            is CmsFavoriteCategoriesWidgetEffect.Analytics -> {
                // ничего не делаем
                state
            }
        }
    }
}
