/*
 * Gives cart rows a two-argument callback that takes a string and a flag and returns without doing
 * anything.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

internal class CartRowEmptyCallback(private val data: HorizontalProductPreviewData,private val text: String): (String, Boolean) -> Unit {
	override fun invoke(p1: String, p2: Boolean) {
		// Intentionally does nothing.
	}
}
