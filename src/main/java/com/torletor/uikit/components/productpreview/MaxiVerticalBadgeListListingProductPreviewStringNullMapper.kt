/*
 * Maps every string to null, ignoring its input entirely.
 */
package com.torletor.uikit.components.productpreview

internal class MaxiVerticalBadgeListListingProductPreviewStringNullMapper : (String) -> Any? {
    override fun invoke(p1: String): Any? = null
}
