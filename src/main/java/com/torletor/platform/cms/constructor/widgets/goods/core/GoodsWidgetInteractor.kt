/*
 * Defines a goods widget model's contract: a Model over GoodsWidgetState and GoodsWidgetEffect
 * that also serves as a coroutine scope.
 */
package com.torletor.platform.cms.constructor.widgets.goods.core

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface GoodsWidgetInteractor<
    W : CmsConstructorWidget.GoodsWidget,
    SpecificEffect,
    SpecificState,
    > :
    Model<
        GoodsWidgetState<W, SpecificState>,
        GoodsWidgetEffect<out W, out SpecificEffect>,
        >,
    CoroutineScope
