package com.torletor.platform.cms.constructor.widgets.goods.di

/**
 * Holds the dependencies for the middlewares shared by all goods widgets.
 */
class GoodsWidgetSharedMiddlewareBuilder(
    val dependencies: GoodsWidgetDependencies,
    val snackbarTextProvider: SnackbarTextProvider,
)
