/*
 * Records the captured source and the qr_available flag in the argument map; the flag is stored as
 * a Boolean, not a string.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap

class `CartAnalyticsImpl$$ExternalSyntheticLambda7`(
    @JvmField val source: String?,
    @JvmField val qrAvailable: Boolean
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val hashMap = obj as HashMap<String, Any?>
        hashMap["source"] = source
        hashMap["qr_available"] = qrAvailable
        return Unit
    }
}
