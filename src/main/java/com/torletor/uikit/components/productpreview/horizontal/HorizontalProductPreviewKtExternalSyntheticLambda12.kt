/*
 * Serves either as a constraint block that pins an element to its parent's top-end corner with no
 * margins, or as a mapper that turns a network error into a search effect.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.constraintlayout.compose.ConstrainScope
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

// Holds two unrelated lambdas, selected by lambdaId
class HorizontalProductPreviewKtExternalSyntheticLambda12(
    val lambdaId: Int
) : (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        // Only id 0 picks the constraint branch, and any other id takes the error branch.
        when (lambdaId) {
            0 -> {
                val scope = o as ConstrainScope
                val parent = scope.parent
                scope.top.linkTo(parent.top)
                scope.end.linkTo(parent.end)
                return Unit
            }
            else -> {
                // Throws ClassCastException if o is not a BaseNetworkError.
                return GoodsSearchEffect.ErrorReceived(o as BaseNetworkError)
            }
        }
    }
}
