package com.torletor.platform.cart.android.ordergoods

/**
 * Same shape as GoodsViewState, kept as a separate type for offline goods.
 */
data class OfflineGoodsViewState(
    /**
     * Текст для офлайн-товаров на экране Детализации заказа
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
