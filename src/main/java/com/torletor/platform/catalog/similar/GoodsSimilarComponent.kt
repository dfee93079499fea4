/*
 * Declares the factory that builds the similar-goods subcomponent from the screen's arguments.
 */
package com.torletor.platform.catalog.similar

import com.torletor.platform.catalog.di.DaggerCatalogComponent

interface GoodsSimilarComponent {

    interface Factory {
        fun create(arguments: GoodsSimilarArguments): DaggerCatalogComponent.GoodsSimilarSubComponentImpl
    }
}
