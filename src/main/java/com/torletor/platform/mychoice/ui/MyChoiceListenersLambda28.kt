/*
 * The add-to-cart callback for one preview. It starts an add-to-cart goods operation with a stamps
 * check for the preview's goods id.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class MyChoiceListenersLambda28(private val effects: MyChoiceUiEffects, private val data: VerticalProductPreviewData) : () -> Unit {
    override fun invoke() {
        // A new AddToCart instance is created on every invocation.
        effects.local.invoke(MyChoiceLocalEffect.StartGoodsOperationWithStampsCheck(data.goodsId,
            GoodsOperationUtils.Operation.AddToCart()))
    }
}
