/*
 * Finishes a confirmed removal when the row reports a height change: it emits a Remove operation,
 * hides the row and resets the dismiss state.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.finish.content.swipe.DismissState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CartRowRemoveOnHeightChange(private val onEffect: (CartFinishEffect) -> Unit,private val data: HorizontalProductPreviewData,private val scope: CoroutineScope,private val confirmVisible: MutableState<Boolean>,private val rowVisible: MutableState<Boolean>,private val dismissState: DismissState): (Dp) -> Unit {
	override fun invoke(it: Dp) {
		// Nothing happens unless confirmVisible is true, so height changes before confirmation
		// leave the row in place.
		if (confirmVisible.value) {
			// Sent as Start rather than StartWithStampsCheck, unlike the quantity and add-to-cart
			// taps.
			onEffect(CartFinishEffect.CartGoodsOperation.Start(data.goodsId, GoodsOperationUtils.Operation.Remove))
			rowVisible.value = false
			// The reset runs in a coroutine on scope, after rowVisible is already false.
			scope.launch { dismissState.reset() }
		}
	}
}
