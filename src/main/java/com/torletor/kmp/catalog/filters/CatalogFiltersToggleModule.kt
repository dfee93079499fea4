/*
 * Exposes the catalog-filter toggles to the shared toggle system through toggles.
 */
package com.torletor.kmp.catalog.filters

import com.torletor.kmp.toggle.SharedFeatureModule
import com.torletor.kmp.toggle.definition.ToggleDefinition

/**
 * Feature module listing the catalog-filters toggles.
 */
object CatalogFiltersToggleModule : SharedFeatureModule {

    /**
     * A toggle defined in CatalogFiltersToggles but left out of this list is not exposed.
     */
    override val toggles: List<ToggleDefinition<*>> = listOf(
        CatalogFiltersToggles.discountV1,
        CatalogFiltersToggles.discountV2
    )
}
