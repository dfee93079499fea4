/*
 * Reports a click on a single filter by calling onFilterEntryClick with the filter's originalName.
 */
package com.torletor.platform.listing.android

import com.torletor.platform.listing.android.filtersoneclick.SingleFilterOneClick

class ItemsKtExternalSyntheticLambda44(
    val onFilterEntryClick: (String) -> Unit,
    val filter: SingleFilterOneClick
) : Function0<Any?> {

    override fun invoke(): Any? {
        this.onFilterEntryClick.invoke(this.filter.originalName)
        return Unit
    }
}
