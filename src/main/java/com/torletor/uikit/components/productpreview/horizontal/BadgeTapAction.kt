/*
 * Turns a badge tap into one of two text callbacks, depending on the product's adult flag and
 * whether adult content is confirmed.
 */
package com.torletor.uikit.components.productpreview.horizontal

import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class BadgeTapAction(
    private val product: VerticalProductPreviewData,
    private val text: String,
    private val isConfirmed: Boolean,
    private val onAdultRequired: (String) -> Unit,
    private val onSelect: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // An empty badge text fires neither callback, so tapping a blank badge does nothing.
        if (text.isEmpty()) return
        // Only an adult product without confirmation goes to onAdultRequired; every other
        // non-empty tap goes to onSelect.
        if (product.isAdult && !isConfirmed) onAdultRequired(text) else onSelect(text)
    }
}
