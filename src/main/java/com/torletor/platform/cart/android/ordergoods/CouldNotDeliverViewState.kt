package com.torletor.platform.cart.android.ordergoods

/**
 * Pairs the undelivered goods with the text lambda for their section.
 */
data class CouldNotDeliverViewState(
    /**
     * Текст для товаров, которые не смогли доставить
     * */
    val goodsText: OrderGoodsDetailsScreenMapperLambda,
    /**
     * Список недоставленных товаров
     * */
    val goods: List<OrderItemType>
)
