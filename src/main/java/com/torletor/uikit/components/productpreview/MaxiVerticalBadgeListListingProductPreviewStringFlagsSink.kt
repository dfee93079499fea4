/*
 * No-op three-argument callback that ignores its string, number and flag.
 */
package com.torletor.uikit.components.productpreview

internal class MaxiVerticalBadgeListListingProductPreviewStringFlagsSink : (String, Int, Boolean) -> Unit {
    override fun invoke(p1: String, p2: Int, p3: Boolean) = Unit
}
