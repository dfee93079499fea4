/*
 * Wraps a goods id in a navigation effect that requests an adult check before the goods opens, and
 * passes that effect to the event callback.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

class CartAnalyticsImplLambda35Adult(private val onEvent: (GoodsSimilarEffect) -> Unit) : (String) -> Unit {
    override fun invoke(goodsId: String) {
        onEvent(GoodsSimilarEffect.Navigation.ToAdultRequest(OperationBeforeAdultCheck.OpenGoods(goodsId)))
    }
}
