/*
 * Wraps adult-check requests for add actions into a callback that takes a goods id and a marketing
 * flag.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

/**
 * When isMarketing is false, Nothing is sent, so no add follows the check.
 */
fun AddGoodsAdultCheckLambda(callbacks: GoodsProductCallbacks): (String, Boolean) -> Unit =
    { goodsId: String, isMarketing: Boolean ->
        callbacks.adultRequestListener(
            if (isMarketing) OperationBeforeAdultCheck.AddGoods(goodsId) else OperationBeforeAdultCheck.Nothing,
        )
    }
