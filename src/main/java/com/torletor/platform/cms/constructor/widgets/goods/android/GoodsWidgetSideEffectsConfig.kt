package com.torletor.platform.cms.constructor.widgets.goods.android

import com.torletor.platform.cart.entity.analytics.CardAction

/**
 * Настройки побочных эффектов виджета товаров: снекбар ошибки пагинации и источник операций
 * с корзиной для аналитики.
 */
data class GoodsWidgetSideEffectsConfig(
    val paginationErrorSnackBarIsNeeded: Boolean = false,
    val pageView: Any? = null,
    val cartOperationSource: CardAction = CardAction.UNKNOWN,
)
