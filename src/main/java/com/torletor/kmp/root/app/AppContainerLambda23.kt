/*
 * Reads the discountV2 catalog filters toggle from the core toggle store every time it is invoked.
 */
package com.torletor.kmp.root.app

import com.torletor.kmp.catalog.filters.CatalogFiltersToggles
import com.torletor.kmp.toggle.api.kmp.get

class AppContainerLambda23(
    val container: AppContainer,
) : Function0<Any?> {
    override fun invoke(): Any? = container.core.toggle[CatalogFiltersToggles.discountV2]
}
