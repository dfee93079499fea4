/*
 * Chooses one of two composables by an integer class id and casts the untyped target to the type
 * that composable expects.
 */
package com.torletor.platform.cart.checkout.content.old

import androidx.compose.runtime.Composable

import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld
import com.torletor.platform.goods.comments.create.CommentCreateViewModel
import com.torletor.platform.goods.comments.create.ui.CommentCreateScreenContent

internal class SummarySwitchLambda(
    private val classId: Int,
    private val target: Any
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Only 0 selects the summary content; any other value, negatives included, falls to the
        // comment screen, and a target of the wrong type throws ClassCastException.
        when (classId) {
            0 -> SavingWithLentaContent(target as CheckoutViewStateOld.SummaryViewState)
            else -> CommentCreateScreenContent(target as CommentCreateViewModel)
        }
    }
}
