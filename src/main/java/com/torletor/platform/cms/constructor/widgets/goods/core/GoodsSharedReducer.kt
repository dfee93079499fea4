package com.torletor.platform.cms.constructor.widgets.goods.core

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

/**
 * Общий reducer виджетов товаров.
 */
class GoodsSharedReducer<W : CmsConstructorWidget.GoodsWidget>
