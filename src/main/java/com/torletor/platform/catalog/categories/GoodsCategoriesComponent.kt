/*
 * Declares a factory whose create returns the goods categories subcomponent implementation.
 */
package com.torletor.platform.catalog.categories

import com.torletor.platform.catalog.di.DaggerCatalogComponent

interface GoodsCategoriesComponent {

    interface Factory {
        fun create(): DaggerCatalogComponent.GoodsCategoriesSubComponentImpl
    }
}
