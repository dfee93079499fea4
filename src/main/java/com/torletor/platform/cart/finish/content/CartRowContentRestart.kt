/*
 * Wraps one CartRowContent call with fixed row data, flags and callbacks as a composable lambda.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

// Re-runs CartRowContent with the captured arguments on recomposition.
internal class CartRowContentRestart(private val data: HorizontalProductPreviewData,private val isDeleted:Boolean, private val isExpCart:Boolean, private val isAnimated:Boolean,private val onGoodsIdClick: (Any) -> Unit,private val effect: (Any) -> Unit): @Composable () -> Unit {
	@Composable
	override fun invoke() {
		// All six values are captured at construction, so a changed flag such as isDeleted takes
		// effect only through a new instance.
		CartRowContent(data, isDeleted, isExpCart, isAnimated, onGoodsIdClick, effect)
	}
}
