/*
 * Single-argument callback with two bodies picked by classId; each checks the argument's type and
 * returns a fixed result.
 */
package com.torletor.uikit.components

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState

class TextInputsLambda17(
	private val classId: Int,
) : Function1<Any?, Any> {
	// classId selects which of the merged lambda bodies runs
	override fun invoke(it: Any?): Any = when (classId) {
		0 -> {
			// A non-String argument, including null, fails the cast and throws.
			it as String
			Unit
		}
		else -> {
			it as GoodsListingState
			// The state is only type-checked; every GoodsListingState yields the same
			// Request(false).
			GoodsListingEffect.Items.FirstPage.Request(false)
		}
	}
}
