/*
 * Inflates the order-amount list item and wraps its root and two amount text views in a binding,
 * failing at once if either view is missing.
 */
package spay.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import spay.sdk.R
import spay.sdk.view.SPayTextView

object OrderAmountBindingInflater {
    operator fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attach: Boolean
    ): SpayRvItemOrderAmountBinding {
        // Inflation never attaches, so a null group works unless attach is true; then the view is
        // added by hand and the group must be non-null.
        val view = inflater.inflate(R.layout.spay_rv_item_order_amount, group, false)
        if (attach) {
            group!!.addView(view)
        }
        val resId = R.id.spay_slo_tv_amount
        // A missing view throws with the resource name of its ID, which shows which layout entry
        // is absent.
        val sloTvAmount = ViewBindings.findChildViewById<SPayTextView>(resId, view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(resId)}")
        val resId2 = R.id.spay_slo_tv_old_amount
        val sloTvOldAmount = ViewBindings.findChildViewById<SPayTextView>(resId2, view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(resId2)}")
        return SpayRvItemOrderAmountBinding(view as ConstraintLayout, sloTvAmount, sloTvOldAmount)
    }
}
