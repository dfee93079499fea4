/*
 * Wraps an OperationBeforeAdultCheck in an AdultRequest effect and passes it to onEffect, so the
 * effect sink can act as an adult-check listener.
 */
package com.torletor.platform.goods.details.content.blocks

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

class AdultRequestAdapter(
    private val onEffect: (GoodsDetailsEffect) -> Unit
) : Function1<OperationBeforeAdultCheck, Unit> {
    override fun invoke(operation: OperationBeforeAdultCheck) {
        onEffect(GoodsDetailsEffect.AdultRequest(operation))
    }
}
