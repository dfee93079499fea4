/*
 * Declares a factory that builds the sort subcomponent from the given sort arguments.
 */
package com.torletor.platform.catalog.sort

import com.torletor.platform.catalog.di.DaggerCatalogComponent

interface GoodsSortComponent {
    interface Factory {
        fun create(arguments: GoodsSortArguments): DaggerCatalogComponent.GoodsSortSubComponentImpl
    }
}
