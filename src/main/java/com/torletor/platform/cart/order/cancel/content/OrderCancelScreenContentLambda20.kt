/*
 * A single Function1 that runs one of two bodies chosen by classId. With 0 it turns on
 * testTagsAsResourceId for a semantics receiver and returns Unit. With any other value it only
 * casts its argument and returns null.
 */
package com.torletor.platform.cart.order.cancel.content

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect

internal class OrderCancelScreenContentLambda20(
    private val classId : Int
) : Function1<Any, Any?> {
    // classId selects which of the merged lambda bodies runs
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(p1: Any): Any? {
        return when(classId){
            0 -> {
                (p1 as SemanticsPropertyReceiver).testTagsAsResourceId = true
                Unit
            }
            else -> {
                // An argument that is not an OnLifecycleChanged makes this cast throw
                // ClassCastException, and nothing else is done with it.
                p1 as ActionDetailEffect.OnLifecycleChanged
                null
            }
        }
    }
}
