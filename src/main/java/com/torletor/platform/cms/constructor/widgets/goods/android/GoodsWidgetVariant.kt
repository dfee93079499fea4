/*
 * Bundles what one goods widget variant supplies: business logic, content, loading and header
 * renderers, a strategy, a view-state mapper, analytics callbacks and flow middlewares. The four
 * type parameters tie these pieces together, so the logic's SpecificEffect and SpecificState match
 * what the renderers, mapper and middlewares accept.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetStrategy
import com.torletor.platform.cms.constructor.widgets.goods.logic.GoodsWidgetLogic
import com.torletor.platform.cms.constructor.widgets.goods.variant.GoodsWidgetAnalyticsCallbacks
import kotlinx.coroutines.flow.Flow

interface GoodsWidgetVariant<
    W : CmsConstructorWidget.GoodsWidget,
    SpecificEffect : Any,
    SpecificState,
    ViewState : GoodsWidgetContentViewState> {


    /**
     * Defaults to null, so a variant without a sticky header need not override it.
     */
    val stickyHeaderRenderer: GoodsWidgetStickyHeaderRenderer<SpecificEffect, ViewState>?
    get() = null

    val logic: GoodsWidgetLogic<W, SpecificEffect, SpecificState>

    val contentRenderer: GoodsWidgetContentRenderer<SpecificEffect, ViewState>

    val loadingRenderer: GoodsWidgetLoadingRenderer

    /**
     * Each middleware takes the effect flow and the state flow and returns an effect flow; because
     * this is a Set, the same function reference is held only once.
     */
    val paginationMiddlewares: Set<(Flow<GoodsWidgetEffect<W, SpecificEffect>>, Flow<GoodsWidgetState<W, SpecificState>>) -> Flow<GoodsWidgetEffect<W, SpecificEffect>>>

    val strategy: GoodsWidgetStrategy<W>

    val viewStateMapper: GoodsWidgetVariantViewStateMapper<W, SpecificState, ViewState>

    val analyticsCallbacks: GoodsWidgetAnalyticsCallbacks<W, SpecificEffect, SpecificState>

    val navigationMiddleware: (Flow<GoodsWidgetEffect<W, SpecificEffect>>, Flow<GoodsWidgetState<W, SpecificState>>) -> Flow<GoodsWidgetEffect<W, SpecificEffect>>

    val analyticsMiddleware: (Flow<GoodsWidgetEffect<W, SpecificEffect>>, Flow<GoodsWidgetState<W, SpecificState>>) -> Flow<GoodsWidgetEffect<W, SpecificEffect>>
}
