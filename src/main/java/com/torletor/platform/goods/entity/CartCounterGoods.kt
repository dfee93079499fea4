package com.torletor.platform.goods.entity

/**
 * Количество в корзине по id товара для товаров, которые есть в наличии и не входят в [excludedIds].
 */
fun cartCountsById(goods: List<Goods>, excludedIds: Set<String>) =
    goods
        .filter { !isOutOfStock(it) && it.id !in excludedIds }
        .associate { it.id to it.inCartCount }

/**
 * Товары для подсчёта стоимости корзины: при [isPendingAutoImport] отбрасываются
 * отсутствующие в наличии товары и товары из [excludedIds].
 */
fun formingCartCost(
    goods: List<Goods>?,
    isPendingAutoImport: Boolean,
    excludedIds: Set<String>,
): List<Goods> {
    // This is the same filter as cartCountsById, applied only while auto-import is pending. A null
    // list gives an empty result.
    if (isPendingAutoImport) {
        return goods.orEmpty().filter { !isOutOfStock(it) && it.id !in excludedIds }
    }
    return goods.orEmpty()
}

/**
 * При [isPendingAutoImport] скрывает счётчики у отсутствующих в наличии товаров и товаров из [excludedIds].
 */
fun List<Goods>.withCountersHiddenForPendingAutoImport(
    isPendingAutoImport: Boolean,
    excludedIds: Set<String>,
): List<Goods> {
    if (!isPendingAutoImport) {
        return this
    }
    return map {
        if (isOutOfStock(it) || it.id in excludedIds) {
            it.copy(inCartCount = 0)
        } else {
            it
        }
    }
}
