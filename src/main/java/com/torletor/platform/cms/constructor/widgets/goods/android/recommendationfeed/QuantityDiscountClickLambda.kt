package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks

/**
 * Клик по условиям со скидкой
 */
fun QuantityDiscountClickLambda(callbacks: GoodsProductCallbacks): (Int, String) -> Unit =
    QuantityDiscountClick@{ index: Int, goodId: String ->
        callbacks.onQuantityDiscountClick(
            index,
            goodId,
        )
    }
