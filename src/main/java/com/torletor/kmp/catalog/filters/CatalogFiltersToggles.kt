/*
 * Defines the two discount-filter control-group toggles used by catalog filters.
 */
package com.torletor.kmp.catalog.filters

import com.torletor.kmp.toggle.definition.ControlGroupToggle

/**
 * Toggles owned by the catalog-filters feature.
 */
object CatalogFiltersToggles {

    val discountV1 = ControlGroupToggle(
        "exp_filter_discountv1",
        "Фильтр «Товары со скидкой» на экране фильтров"
    )

    /**
     * Uses a key distinct from discountV1, so the two experiments stay separate toggles.
     */
    val discountV2 = ControlGroupToggle(
        "exp_filter_discountv2",
        "Фильтр «Товары со скидкой» на экране фильтров и в листинге"
    )
}
