/*
 * Adapts a GoodsWidgetLogic into a middleware function of two flows that emits whatever the
 * logic's observeWidget produces.
 */
package com.torletor.platform.cms.constructor.widgets.goods.middleware

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.logic.GoodsWidgetLogic

import kotlinx.coroutines.flow.Flow

/**
 * Reader, id and logic are fixed at construction and exposed as public JVM fields. Each invoke
 * calls observeWidget again with them. The result is typed Flow<*>, so callers lose the widget and
 * effect types.
 */
class ObserveWidgetMiddleware<W : CmsConstructorWidget.GoodsWidget, SpecificEffect, SpecificState>(
    @JvmField val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    @JvmField val widgetInstanceId: CmsWidgetInstanceId,
    @JvmField val logic: GoodsWidgetLogic<W, SpecificEffect, SpecificState>
) : (Flow<Any?>, Flow<Any?>) -> Flow<*> {

    /**
     * Actions and effects are ignored. The flow depends only on the reader and id fixed at
     * construction.
     */
    override fun invoke(actions: Flow<Any?>, effects: Flow<Any?>): Flow<*> =
        logic.observeWidget(cmsConstructorWidgetsReader, widgetInstanceId)
}
