/*
 * Inflates the card selection header and wraps it in a binding, throwing at once when the required
 * not-enough-money text view is missing.
 */
package spay.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import spay.sdk.R
import spay.sdk.view.SPayTextView

fun inflateCardSelectionHeader(
    inflater: LayoutInflater,
    parent: ViewGroup,
    attachToParent: Boolean
): CardSelectionHeaderBinding {
    // Inflating unattached keeps root as the inflated layout itself; it is then added to the
    // parent only when asked.
    val root = inflater.inflate(R.layout.spay_rv_item_card_selection_header, parent, false)
    if (attachToParent) parent.addView(root)
    val headerId = R.id.spay_sricsh_actv_header_not_enough_money
    val notEnoughMoneyHeader = ViewBindings.findChildViewById<SPayTextView>(root, headerId)
    if (notEnoughMoneyHeader != null) {
        val layout = root as LinearLayoutCompat
        // The root layout fills both layout slots of the binding.
        return CardSelectionHeaderBinding(layout, notEnoughMoneyHeader, layout)
    }
    throw NullPointerException(
        "Missing required view with ID: ".concat(root.resources.getResourceName(headerId))
    )
}
