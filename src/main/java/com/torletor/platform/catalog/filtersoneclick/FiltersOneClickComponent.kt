/*
 * Declares a factory that takes FiltersOneClickArguments and returns the catalog's one-click
 * filter subcomponent implementation.
 */
package com.torletor.platform.catalog.filtersoneclick

import com.torletor.platform.catalog.di.DaggerCatalogComponent

interface FiltersOneClickComponent {
    interface Factory {
        fun create(
            arguments: FiltersOneClickArguments
        ): DaggerCatalogComponent.FiltersOneClickSubComponentImpl
    }
}
