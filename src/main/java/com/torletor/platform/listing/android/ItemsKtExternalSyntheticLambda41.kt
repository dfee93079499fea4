/*
 * Calls RangeFilterOneClickItem with the filter and two String callbacks fixed at construction,
 * plus the Composer supplied as the first argument and flags from updateChangedFlags(1).
 */
package com.torletor.platform.listing.android

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.listing.android.filtersoneclick.RangeFilterOneClick

// Recomposes a range filter one click item.
class ItemsKtExternalSyntheticLambda41(
    val filter: RangeFilterOneClick,
    val action: (String) -> Unit,
    val secondAction: (String) -> Unit,
    i: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Casting throws if the argument is not a Composer.
        val composer = p1 as Composer
        val updateChangedFlags = updateChangedFlags(1)
        RangeFilterOneClickItem(this.filter, this.action, this.secondAction, composer, updateChangedFlags)
        return Unit
    }
}
