/*
 * Passes a factory that turns a Boolean adult status into a goods-widget effect straight through
 * to AdultMiddleware.Adapter, with the widget and specific-effect types out-projected.
 */
package com.torletor.platform.cms.constructor.widgets.goods.middleware.adapters

import com.torletor.platform.adult.middleware.AdultMiddleware
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

class SharedAdultMiddlewareAdapter<W : CmsConstructorWidget.GoodsWidget, SpecificEffect>(
    effectFactory: (Boolean) -> GoodsWidgetEffect<out W, out SpecificEffect>
) : AdultMiddleware.Adapter<GoodsWidgetEffect<out W, out SpecificEffect>>(effectFactory)
