/*
 * Declares the factory contract that builds the goods search Dagger subcomponent from its
 * arguments.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.di.DaggerCatalogComponent

interface GoodsSearchComponent {
    interface Factory {
        fun create(arguments: GoodsSearchArguments): DaggerCatalogComponent.GoodsSearchSubComponentImpl
    }
}
