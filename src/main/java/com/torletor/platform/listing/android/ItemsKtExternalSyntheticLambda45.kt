/*
 * Calls SingleFilterOneClickItem with the filter and a single String callback captured at
 * construction, unlike the multi and range variants, which pass two callbacks.
 */
package com.torletor.platform.listing.android

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.listing.android.filtersoneclick.SingleFilterOneClick

// Recomposes a single filter one click item.
class ItemsKtExternalSyntheticLambda45(
    val filter: SingleFilterOneClick,
    val action: (String) -> Unit,
    i: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A wrongly typed argument makes this cast throw.
        val composer = p1 as Composer
        val updateChangedFlags = updateChangedFlags(1)
        SingleFilterOneClickItem(this.filter, this.action, composer, updateChangedFlags)
        return Unit
    }
}
