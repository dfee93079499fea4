package com.torletor.platform.listing.android

import com.torletor.platform.listing.android.filtersoneclick.MultiFilterOneClick

class ItemsKtExternalSyntheticLambda4(
    val onFilterEntryClick: (String) -> Unit,
    val filter: MultiFilterOneClick
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Passes originalName rather than the name shown to accessibility services.
        val originalName = this.filter.originalName
        this.onFilterEntryClick.invoke(originalName)
        return Unit
    }
}
