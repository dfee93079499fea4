/*
 * Declares the factory that builds the filters sub-component from GoodsFiltersArguments.
 */
package com.torletor.platform.catalog.filters

import com.torletor.platform.catalog.di.DaggerCatalogComponent

interface GoodsFiltersComponent {
    interface Factory {
        fun create(arguments: GoodsFiltersArguments): DaggerCatalogComponent.FiltersSubComponentImpl
    }
}
