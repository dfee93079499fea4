package com.torletor.platform.cart.finish.content

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import com.torletor.platform.goods.entity.customqty.CustomQtySource

// classId 0: swipe threshold for any dismiss direction; otherwise the custom quantity source for any goods details state.
@OptIn(ExperimentalMaterialApi::class)
internal class CartRowConstantProvider(val classId:Int): (Any) -> Any {
	override fun invoke(it: Any): Any {
		// Any classId other than 0, negatives included, yields the custom quantity source.
		when(classId){
			// 0.75 means a swipe must cover three quarters of the distance between anchors to
			// dismiss.
			0 -> return FractionalThreshold(0.75f)
			else -> return CustomQtySource.SIMILAR_PRODUCTS
		}
	}
}
