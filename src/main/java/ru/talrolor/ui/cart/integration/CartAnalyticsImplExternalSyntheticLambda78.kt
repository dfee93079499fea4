/*
 * Depending on classId, either stores the captured order id under order_id in the argument map, or
 * writes the argument size into a captured state, replacing the previous size on every call.
 */
package ru.talrolor.ui.cart.integration

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

import java.util.HashMap

class `CartAnalyticsImpl$$ExternalSyntheticLambda78`(
    @JvmField val captured: Any?,
    @JvmField val classId: Int
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        // classId selects which of the merged lambdas runs
        when (classId) {
            0 -> {
                val hashMap = obj as HashMap<String, Any?>
                hashMap["order_id"] = captured as String?
            }
            else -> {
                (captured as MutableState<IntSize>).value = obj as IntSize
            }
        }
        return Unit
    }
}
