package com.torletor.platform.cms.constructor.widgets.goods.android.featured

import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.BaseGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState

/**
 * Feature-specific view state "Популярные товары". Расширяет
 * [BaseGoodsWidgetContentViewState] флагом видимости кнопки "Ещё".
 */
data class FeaturedGoodsWidgetContentViewState(
    override val baseViewState: BaseGoodsWidgetContentViewState,
    /**
     * Флаг видимости кнопки "Ещё".
     */
    val isAllButtonVisible: Boolean,
) : GoodsWidgetContentViewState()
