/*
 * Provides the sticky header for the selection-goods variant through the generic
 * GoodsWidgetStickyHeaderRenderer contract. It draws SelectionGoodsChipsHeader from the same view
 * state type that the content renderer uses.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di.variant

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetStickyHeaderRenderer
import com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods.SelectionGoodsChipsHeader
import com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods.SelectionGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificEffect

/**
 * A stateless singleton. Unlike the content renderer, Header receives no widget id or product
 * callbacks, so what it shows depends only on the view state.
 */
object SelectionGoodsStickyHeaderRenderer :
    GoodsWidgetStickyHeaderRenderer<SelectionGoodsSpecificEffect, SelectionGoodsWidgetContentViewState> {
    @Composable
    override fun Header(
        state: SelectionGoodsWidgetContentViewState,
        onSpecificEffect: (SelectionGoodsSpecificEffect) -> Unit,
        onSharedEffect: (GoodsSharedEffect) -> Unit,
        onNavigation: (GoodsWidgetEffect.Navigation) -> Unit,
    ) {
        SelectionGoodsChipsHeader(state = state, onSpecificEffect = onSpecificEffect)
    }
}
