/*
 * Accepts a string and does nothing, a no-op single-argument callback.
 */
package com.torletor.uikit.components.productpreview

internal class MaxiVerticalBadgeListListingProductPreviewStringUnitSink : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
