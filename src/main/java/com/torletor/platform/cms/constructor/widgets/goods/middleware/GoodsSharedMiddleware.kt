package com.torletor.platform.cms.constructor.widgets.goods.middleware

import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.mvi.Middleware

typealias GoodsSharedMiddleware<W, SpecificEffect, SpecificState> =
    Middleware<GoodsWidgetEffect<W, SpecificEffect>, GoodsWidgetState<W, SpecificState>>
