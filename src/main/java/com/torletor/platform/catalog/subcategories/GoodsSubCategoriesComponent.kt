/*
 * Declares a factory that builds the subcategories subcomponent from GoodsSubCategoriesArguments
 * and returns the concrete DaggerCatalogComponent implementation.
 */
package com.torletor.platform.catalog.subcategories

import com.torletor.platform.catalog.di.DaggerCatalogComponent

interface GoodsSubCategoriesComponent {

    interface Factory {

        fun create(
            arguments: GoodsSubCategoriesArguments,
        ): DaggerCatalogComponent.GoodsSubCategoriesSubComponentImpl
    }
}
