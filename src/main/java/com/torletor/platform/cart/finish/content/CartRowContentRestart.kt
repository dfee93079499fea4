package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

// Re-runs CartRowContent with the captured arguments on recomposition.
internal class CartRowContentRestart(private val data: HorizontalProductPreviewData,private val flag1:Boolean, private val flag2:Boolean, private val flag3:Boolean,private val onFirst: (Any) -> Unit,private val onSecond: (Any) -> Unit): @Composable () -> Unit {
	@Composable
	override fun invoke() {
		// Arguments are fixed at construction, so a restart reuses those values rather than newer
		// ones.
		CartRowContent(data, flag1, flag2, flag3, onFirst, onSecond)
	}
}
