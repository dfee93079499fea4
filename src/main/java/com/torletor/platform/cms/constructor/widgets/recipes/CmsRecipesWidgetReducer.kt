/*
 * Turns one effect and the current state into the next state. Shared base effects go to
 * reduceBase. Loaded recipes become a Content phase marked as coming from the remote source.
 * Navigation leaves the state unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.recipes

import com.torletor.platform.cms.constructor.core.base.DataMeta
import com.torletor.platform.cms.constructor.core.base.DataSource
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.base.reduceBase

class CmsRecipesWidgetReducer :
    (CmsRecipesWidgetEffect, CmsRecipesWidgetState) -> CmsRecipesWidgetState {

    /**
     * Because this when is an expression over a sealed interface, adding an effect type will not
     * compile until a branch for it is added here.
     */
    override fun invoke(
        effect: CmsRecipesWidgetEffect,
        state: CmsRecipesWidgetState,
    ) = when (effect) {
        is CmsRecipesWidgetEffect.Base -> {
            state.reduceBase(effect.effect)
        }

        is CmsRecipesWidgetEffect.RecipesLoaded -> CmsRecipesWidgetState(
            base = state.base.copy(
                phase = WidgetPhase.Content(
                    data = effect.data,
                    meta = DataMeta(
                        source = DataSource.REMOTE,
                    )
                )
            )
        )

        is CmsRecipesWidgetEffect.Navigation -> state
    }

}
