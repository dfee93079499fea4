package com.torletor.platform.goods_action

import com.lansatec.feature.api.DoubleCheckContainer

/**
 * Контейнер с [GoodsActionApi] как точкой входа в модуль Экран акций.
 */
object GoodsActionContainer : DoubleCheckContainer<GoodsActionApi, GoodsActionDependencies>(
    { DaggerGoodsActionComponent.builder().deps(it).build() },
)
