/*
 * Holds one widget's state: the shared base part, with its instance id and a phase carrying
 * favorite-categories data, plus the stage of this widget's flow.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories

import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetStateWithBase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

data class CmsFavoriteCategoriesWidgetState(
    override val base: WidgetBaseState<CmsConstructorWidget.FavoriteCategories>,
    // стадия флоу работы с данным виджетом
    val flowStage: FavoriteCategoriesFlowStage,
) : WidgetStateWithBase<CmsFavoriteCategoriesWidgetState, CmsConstructorWidget.FavoriteCategories> {
    /**
     * Lets generic code over WidgetStateWithBase replace the base part without touching flowStage.
     */
    override fun copyWithBase(base: WidgetBaseState<CmsConstructorWidget.FavoriteCategories>): CmsFavoriteCategoriesWidgetState {
        return copy(base = base)
    }
}
