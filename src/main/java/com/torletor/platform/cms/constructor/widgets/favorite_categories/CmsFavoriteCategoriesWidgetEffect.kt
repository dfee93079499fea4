/*
 * Lists the inputs the widget store reduces: wrapped base widget effects, loaded
 * favorite-categories content, flow-stage changes, and signals that do not change state.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories

import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

sealed interface CmsFavoriteCategoriesWidgetEffect {
    data class Base(val effect: BaseCmsWidgetEffect) : CmsFavoriteCategoriesWidgetEffect
    data class FavoriteCategoriesLoaded(val data: CmsConstructorWidget.FavoriteCategories) : CmsFavoriteCategoriesWidgetEffect

    data class FlowStageChanged(val flowStage: FavoriteCategoriesFlowStage) : CmsFavoriteCategoriesWidgetEffect

    /**
     * The reducer returns the state unchanged for this and for every Analytics effect, so any work
     * they cause comes from the store's effect handlers.
     */
    data object StartOrchestrationFlow : CmsFavoriteCategoriesWidgetEffect

    sealed interface Analytics : CmsFavoriteCategoriesWidgetEffect {
        data object FavoriteCategoriesShown : Analytics
        data object FavoriteCategoriesPressed : Analytics
    }
}
