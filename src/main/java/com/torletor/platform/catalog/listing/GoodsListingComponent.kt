/*
 * Declares a factory whose create builds GoodsListingSubComponentImpl from GoodsListingArguments.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.di.DaggerCatalogComponent

interface GoodsListingComponent {

    interface Factory {

        fun create(arguments: GoodsListingArguments): DaggerCatalogComponent.GoodsListingSubComponentImpl
    }
}
