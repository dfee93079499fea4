/*
 * Declares the hooks one kind of goods widget supplies: its starting specific state, a flow of
 * effects observed for one widget instance, and reducers for specific and base effects. Only
 * initialSpecificState and observeWidget lack defaults, so every implementation must provide those
 * two.
 */
package com.torletor.platform.cms.constructor.widgets.goods.logic

import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState

import kotlinx.coroutines.flow.Flow

interface GoodsWidgetLogic<W : CmsConstructorWidget.GoodsWidget, SpecificEffect, SpecificState> {
    val initialSpecificState: SpecificState

    fun observeWidget(
        reader: CmsConstructorWidgetsReader,
        id: CmsWidgetInstanceId
    ): Flow<GoodsWidgetEffect<W, SpecificEffect>>

    /**
     * Returns Unit, so any work here can only be a side effect; no new state comes back.
     */
    fun reduceWidgetEffect(
        effect: SpecificEffect,
        state: GoodsWidgetState<W, SpecificState>
    ): Unit = Unit

    fun reduceSpecific(
        effect: SpecificEffect,
        state: SpecificState
    ): SpecificState? = state

    /**
     * The default returns null for every base effect.
     */
    fun reduceBaseEffect(
        effect: BaseCmsWidgetEffect,
        state: GoodsWidgetState<W, SpecificState>
    ): GoodsWidgetState<W, SpecificState>? = null
}
