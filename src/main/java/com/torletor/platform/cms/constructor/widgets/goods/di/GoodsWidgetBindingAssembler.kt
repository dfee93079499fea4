/*
 * Groups the goods-widget dependencies, the shared middleware builder and two goods mappers into
 * one holder; GoodsWidgetModelProvider reads its dependencies and middlewareBuilder when it builds
 * a model.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di

import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper
import com.torletor.platform.goods.android.mapper.StampsBottomSheetViewStateMapper

public class GoodsWidgetBindingAssembler(
    val dependencies: GoodsWidgetDependencies,
    val middlewareBuilder: GoodsWidgetSharedMiddlewareBuilder,
    val goodsToVerticalProductPreviewMapper: GoodsToVerticalProductPreviewMapper,
    val stampsBottomSheetViewStateMapper: StampsBottomSheetViewStateMapper
)
