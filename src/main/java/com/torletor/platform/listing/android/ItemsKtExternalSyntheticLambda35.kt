/*
 * Calls onFilterEntryClick with the multi filter's originalName on each invocation, returning Unit
 * and keeping no state of its own.
 */
package com.torletor.platform.listing.android

import com.torletor.platform.listing.android.filtersoneclick.MultiFilterOneClick

class ItemsKtExternalSyntheticLambda35(
    val onFilterEntryClick: (String) -> Unit,
    val filter: MultiFilterOneClick
) : Function0<Any?> {

    override fun invoke(): Any? {
        this.onFilterEntryClick.invoke(this.filter.originalName)
        return Unit
    }
}
