package com.torletor.platform.cms.constructor.widgets.goods.di

/**
 * Удерживает внешние зависимости goods-widget.
 *
 * @param dependencies внешние зависимости модуля.
 */
class GoodsWidgetDependencyHolder(
    val dependencies: GoodsWidgetDependencies,
)
