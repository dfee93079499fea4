/*
 * Adapts one of two stored callbacks to a two-argument function, with classId choosing which one
 * runs. Each constructor fixes classId: the Function0 form always takes the Sorting branch, and
 * the Function1 form always takes the effect branch.
 */
package com.torletor.platform.listing.android

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

// Two merged lambdas: 0 recomposes Sorting, 1 reports a quantity discount selection.
@Suppress("UNCHECKED_CAST")
class ItemsKtExternalSyntheticLambda31 : Function2<Any?, Any?, Any?> {
    val classId: Int
    val function: Function<*>

    constructor(i: Int, function: Function0<*>) {
        this.classId = 0
        this.function = function
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.classId) {
            0 -> {
                val onSortingClick = this.function as () -> Unit
                Sorting(onSortingClick, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            else -> {
                // The first argument must be an Int and the second a String, or the casts throw
                // before onEffect is called.
                val onEffect = this.function as (Any?) -> Any?
                onEffect.invoke(GoodsListingEffect.QuantityDiscount.SelectQuantityDiscountSelection(p1 as Int, p2 as String))
                return Unit
            }
        }
    }

    constructor(function: Function1<*, *>) {
        this.classId = 1
        this.function = function
    }
}
