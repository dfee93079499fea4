/*
 * Records a cancel-editing popup answer with the order id and type in an analytics map.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CancelEditingPopupAnswer

class CartAnalyticsImplLambda111(
    val answer: CancelEditingPopupAnswer,
    val orderId: String,
    val orderType: String,
) : Function1<HashMap<String, Any>, Unit> {

    override fun invoke(map: HashMap<String, Any>) {
        // The answer goes in as the object itself, without going through toAnalyticsNaming.
        map.putAll(
            mapOf(
                "answer" to answer,
                "order_id" to orderId,
                "order_type" to orderType,
            )
        )
    }
}
