package com.torletor.platform.cart.android.ordergoods

/**
 * Pairs the undelivered goods with the text lambda for their section.
 */
data class CouldNotDeliverViewState(
    /**
     * Текст для товаров, которые не смогли доставить
     * */
    val countGoodsTextProvider: OrderGoodsDetailsScreenMapperLambda,
    /**
     * Список недоставленных товаров
     * */
    val orderItemTypeList: List<OrderItemType>
) {
    val goodsText get() = countGoodsTextProvider
    val goods get() = orderItemTypeList
}
