/*
 * For id 0, reads the discountV2 catalog filters toggle from an AppContainer; for any other id,
 * returns the receiver itself unchanged.
 */
package com.torletor.kmp.root.app

import com.torletor.kmp.catalog.filters.CatalogFiltersToggles
import com.torletor.kmp.toggle.api.kmp.get

class AppContainerLambda24(
    val _receiver: Any,
    val id: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (id) {
        0 -> (_receiver as AppContainer).core.toggle[CatalogFiltersToggles.discountV2]
        else -> _receiver
    }
}
