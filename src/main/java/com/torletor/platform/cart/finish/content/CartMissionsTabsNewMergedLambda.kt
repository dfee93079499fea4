/*
 * Serves two bodies chosen by classId. With 0 it only casts the value to SemanticsPropertyReceiver
 * and returns Unit. Any other id casts the value to MulticardAttribute and returns the quoted name
 * and a colon, followed by its property values joined with ", ".
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.torletor.platform.goods.details.mvi.middleware.MulticardReloadMiddlewarePropertyValueLambda
import com.torletor.platform.goods.entity.MulticardAttribute

/** Shared lambda class; [classId] selects which body runs. */
class CartMissionsTabsNewMergedLambda(
    val classId: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (classId) {
            0 -> {
                value as SemanticsPropertyReceiver
                return Unit
            }
            else -> {
                val attribute = value as MulticardAttribute
                return "\"" + attribute.name + "\":" +
                    attribute.propertyValues.joinToString(transform = MulticardReloadMiddlewarePropertyValueLambda())
            }
        }
    }
}
