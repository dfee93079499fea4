/*
 * Routes a click carrying text to one of two callbacks, based on the item's adult flag and whether
 * adult content is allowed.
 */
package com.torletor.uikit.components.productpreview

internal class MaxiVerticalBadgeListListingProductPreviewAdultAwareStringAction(
    private val data: VerticalProductPreviewData,
    private val text: String,
    private val onAdultClick: (String) -> Unit,
    private val onClick: (String) -> Unit,
    private val adultAllowed: Boolean
) : () -> Unit {
    override fun invoke() {
        // Empty text fires neither callback.
        if (text.isEmpty()) return
        if (data.isAdult && !adultAllowed) {
            onAdultClick(text)
        } else {
            onClick(text)
        }
    }
}
