/*
 * Sends the adult check request with no operation to run afterwards, whatever the screen state is.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

private class AdultRequestNothingEffect(private val onEffect: (GoodsDetailsEffect) -> Unit) : () -> Unit {
    override fun invoke() = onEffect(GoodsDetailsEffect.AdultRequest(OperationBeforeAdultCheck.Nothing))
}
