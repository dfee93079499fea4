/*
 * Stores the captured item id under item_id and always sets source to the fixed value cart in the
 * argument map.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap

class `CartAnalyticsImpl$$ExternalSyntheticLambda72`(@JvmField val itemId: String?) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val hashMap = obj as HashMap<String, Any?>
        hashMap["item_id"] = itemId
        hashMap["source"] = "cart"
        return Unit
    }
}
