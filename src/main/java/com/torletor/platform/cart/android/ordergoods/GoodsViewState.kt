package com.torletor.platform.cart.android.ordergoods

/**
 * Same shape as OfflineGoodsViewState and CouldNotDeliverViewState, used for ordinary goods.
 */
data class GoodsViewState(
    /**
     * Текст для обычных товаров на экране Детализации заказа
     * */
    val countGoodsTextProvider: OrderGoodsDetailsScreenMapperLambda,
    /**
     * Список заказанных товаров
     * */
    val orderItemTypeList: List<OrderItemType>
) {
    val goodsText get() = countGoodsTextProvider
    val goods get() = orderItemTypeList
}
