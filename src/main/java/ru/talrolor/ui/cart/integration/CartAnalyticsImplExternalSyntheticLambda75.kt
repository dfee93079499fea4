/*
 * Fills three keys of the argument map from captured values: order_id, the place_cnc_shown flag as
 * a Boolean, and delivery_changed_in_hours as a nullable string, each replacing any earlier entry.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap

class `CartAnalyticsImpl$$ExternalSyntheticLambda75`(
    @JvmField val orderId: String?,
    @JvmField val placeCncShown: Boolean,
    @JvmField val deliveryChangedInHours: String?
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val hashMap = obj as HashMap<String, Any?>
        hashMap["order_id"] = orderId
        hashMap["place_cnc_shown"] = placeCncShown
        hashMap["delivery_changed_in_hours"] = deliveryChangedInHours
        return Unit
    }
}
