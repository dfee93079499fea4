package com.torletor.platform.mychoice.ui

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * Add-to-cart button: goes through the stamps check and always passes the fixed arguments 0 and 3.
 */
internal class MyChoiceListenersLambda28(private val effects: MyChoiceUiEffects, private val data: VerticalProductPreviewData) : () -> Unit {
    override fun invoke() {
        effects.local.invoke(MyChoiceLocalEffect.StartGoodsOperationWithStampsCheck(data.goodsId,
            GoodsOperationUtils.Operation.AddToCart(0, 3)))
    }
}
