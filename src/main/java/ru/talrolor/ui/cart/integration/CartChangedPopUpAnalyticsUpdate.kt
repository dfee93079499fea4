/*
 * Fills a cart-changed popup analytics event by writing four fixed keys into the caller's
 * parameter map.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.CartChangePopUpShowReason
import com.torletor.platform.cart.analytics.CartChangedPopUpButtonType
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import java.util.HashMap

/**
 * Usable wherever a (HashMap) -> Unit is expected; other entries are kept, but putAll overwrites
 * any of the four keys already present.
 */
internal class CartChangedPopUpAnalyticsUpdate(
    private val cartId: String,
    private val source: CartAnalyticsSource,
    private val reason: CartChangePopUpShowReason,
    private val buttonType: CartChangedPopUpButtonType,
) : (HashMap<String, String>) -> Unit {
    override fun invoke(map: HashMap<String, String>) {
        map.putAll(
            mapOf(
                "cart_id" to cartId,
                "source" to toAnalyticsNaming(source),
                "popup_reason" to reason.toAnalyticsNaming(),
                "button_type" to when (buttonType) {
                    // Four buttons use fixed strings, TO_CORRECT_ADDRESS being reported as
                    // "to_delivery", while TO_DELIVERY and TO_PICKUP take their own analytics
                    // naming.
                    CartChangedPopUpButtonType.CONTINUE -> "continue"
                    CartChangedPopUpButtonType.TO_CART -> "to_cart"
                    CartChangedPopUpButtonType.TO_PICKUP_LOCATION -> "to_pickup"
                    CartChangedPopUpButtonType.TO_CORRECT_ADDRESS -> "to_delivery"
                    CartChangedPopUpButtonType.TO_DELIVERY,
                    CartChangedPopUpButtonType.TO_PICKUP -> buttonType.toAnalyticsNaming()
                },
            ),
        )
    }
}
