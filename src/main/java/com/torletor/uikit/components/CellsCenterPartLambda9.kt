/*
 * Runs one of two unrelated actions chosen by classId, casting target and the argument to suit
 * that action. With 0, it constrains an element between the parent's top and bottom, 8.dp after
 * reference. With any other id, it hands the argument to the view model's store as an effect.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.torletor.platform.lentapay.subscriptioneditlist.SubscriptionEditListViewModel
import com.torletor.platform.lentapay.subscriptioneditlist.mvi.SubscriptionEditListEffect

// Shared by two lambdas; classId selects which one runs.
class CellsCenterPartLambda9(
    private val target: Any,
    private val classId: Int
) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        when (classId) {
            0 -> {
                // A target of the wrong type for the chosen id fails here with ClassCastException.
                val reference = target as ConstrainedLayoutReference
                with(arg as ConstrainScope) {
                    top.linkTo(parent.top, margin = 0.dp)
                    bottom.linkTo(parent.bottom, margin = 0.dp)
                    start.linkTo(reference.end, margin = 8.dp)
                    width = Dimension.fillToConstraints
                }
            }
            else -> {
                val model = target as SubscriptionEditListViewModel
                model.interactor.store.effect(arg as SubscriptionEditListEffect)
            }
        }
    }
}
