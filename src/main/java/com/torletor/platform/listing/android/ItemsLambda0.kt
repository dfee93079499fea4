/*
 * Wraps a stored function as a no-argument callback; classId 0 calls it with no arguments, and any
 * other classId passes GoodsListingEffect.Chips.Expand to it.
 */
package com.torletor.platform.listing.android

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

class ItemsLambda0(private val function: Function<*>, private val classId: Int) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> (function as Function0<Unit>).invoke()
            else -> (function as Function1<GoodsListingEffect, Unit>).invoke(GoodsListingEffect.Chips.Expand)
        }
    }
}
