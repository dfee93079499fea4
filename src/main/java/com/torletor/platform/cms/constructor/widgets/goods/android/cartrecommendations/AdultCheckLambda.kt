/*
 * Function object that ignores its string argument and passes an OpenGoods operation, built from
 * the preview data's goods id, to the callbacks' adult request listener.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class AdultCheckLambda(
    private val callbacks: GoodsProductCallbacks,
    private val data: VerticalProductPreviewData,
) : (String) -> Unit {
    /**
     * The argument is discarded, so the goods id always comes from the captured data.
     */
    override fun invoke(unused: String) {
        callbacks.adultRequestListener(
            OperationBeforeAdultCheck.OpenGoods(goodsId = data.goodsId),
        )
    }
}
