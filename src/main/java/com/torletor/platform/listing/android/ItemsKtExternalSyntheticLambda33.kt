/*
 * Forwards a click on a multi filter to onFilterEntryClick, passing the filter's originalName
 * rather than the name used as its content description.
 */
package com.torletor.platform.listing.android

import com.torletor.platform.listing.android.filtersoneclick.MultiFilterOneClick

class ItemsKtExternalSyntheticLambda33(
    val onFilterEntryClick: (String) -> Unit,
    val filter: MultiFilterOneClick
) : Function0<Any?> {

    override fun invoke(): Any? {
        this.onFilterEntryClick.invoke(this.filter.originalName)
        return Unit
    }
}
